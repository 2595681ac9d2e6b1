/*
 * Orders printer maps by their "name" entry. Equal references or two nulls tie, and a missing or
 * null name sorts first. Other names use case-sensitive String.compareTo, so "Zebra" precedes
 * "alpha".
 */
package app.printing;

import java.util.Comparator;
import java.util.Map;

public final class PrinterNameComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object other) {
        Map map = (Map) obj;
        Map otherMap = (Map) other;
        String name = (String) map.get("name");
        String otherName = (String) otherMap.get("name");
        if (name == otherName) {
            return 0;
        }
        if (name == null) {
            return -1;
        }
        if (otherName == null) {
            return 1;
        }
        return name.compareTo(otherName);
    }
}
