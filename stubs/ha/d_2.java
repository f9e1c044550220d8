// Stand-in for androidx.viewbinding.ViewBindings (not served) under the optimizer's name that
// RandomFragment calls: k = findChildViewById.
package ha;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class d_2 {

    private d_2() {
    }

    public static View k(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
