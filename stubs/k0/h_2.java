// Stand-in for Kotlin's Intrinsics under its shrunk name; hands on to kotlin-stdlib.
package k0;

import kotlin.jvm.internal.Intrinsics;

public final class h_2 {
    public static void e(Object obj, String name) {
        Intrinsics.checkNotNullParameter(obj, name);
    }

    public static void d(Object obj, String text) {
        Intrinsics.checkNotNullExpressionValue(obj, text);
    }
}
