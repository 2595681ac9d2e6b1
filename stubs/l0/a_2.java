// Stand-in for Kotlin's marker of a mutable map under its shrunk name; hands on to kotlin-stdlib.
package l0;

import kotlin.jvm.internal.markers.KMutableMap;

public interface a_2 extends KMutableMap {
}
