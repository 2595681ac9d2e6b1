// Stand-in for Kotlin's listOf(elements...) under its shrunk name; hands on to kotlin-stdlib.
package b0;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class f_2 {
    public static List w(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
