// Stand-in for androidx.core's WindowInsetsCompat: wraps the platform insets.
package m;

import android.view.View;
import android.view.WindowInsets;

public final class v_2 {

    public final WindowInsets insets;

    private v_2(WindowInsets insets) {
        this.insets = insets;
    }

    public static v_2 b(WindowInsets insets, View view) {
        return new v_2(insets);
    }
}
