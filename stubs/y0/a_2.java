// Stand-in for Kotlin's listOf(element) under its shrunk name; hands on to kotlin-stdlib.
package y0;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class a_2 {
    public static List h(Object element) {
        return CollectionsKt.listOf(element);
    }
}
