/*
 * Declares lookups that turn a Context and a string into an int resource id.
 */
package app.resource;

import android.content.Context;

public interface ResourceLookup {
    int getResourceId(Context context, String str);

    int getResourceIdWithFlag(Context context, String str, boolean flag);
}
