/*
 * Reads the insets of the context's current window through WindowManager metrics and converts them
 * with v_2.b, passing null as the second argument. getCurrentWindowMetrics needs Android API level
 * 30 or later.
 */
package app.window;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import kotlin.jvm.internal.Intrinsics;

import m.v_2;

public final class WindowInsetsHelper {

    /**
     * A stateless shared instance that callers use instead of constructing their own.
     */
    public static final WindowInsetsHelper INSTANCE = new WindowInsetsHelper();

    public final v_2 getCurrentWindowInsets(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        WindowMetrics windowMetrics = context.getSystemService(WindowManager.class).getCurrentWindowMetrics();
        WindowInsets windowInsets = windowMetrics.getWindowInsets();
        Intrinsics.checkNotNullExpressionValue(windowInsets, "context.getSystemService\u2026indowMetrics.windowInsets");

        return v_2.b(windowInsets, null);
    }
}
