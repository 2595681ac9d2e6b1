// Stand-in for Kotlin's TypeIntrinsics under its shrunk name; hands on to kotlin-stdlib.
package k0;

import kotlin.jvm.internal.TypeIntrinsics;

public final class n {
    public static void e(Object obj, String type) {
        TypeIntrinsics.throwCce(obj, type);
    }
}
