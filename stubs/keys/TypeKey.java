// Stand-in for Glide's MultiClassKey as the merged LoadPathCache names it; it extends the real MultiClassKey; compile-only, nothing runs it.
package keys;

import com.bumptech.glide.util.MultiClassKey;

public class TypeKey extends MultiClassKey {
    public TypeKey(Class first, Class second, Class third) {
        super(first, second, third);
    }
}
