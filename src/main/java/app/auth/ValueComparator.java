/*
 * Orders Map entries by their String values, ignoring case; for example "apple" sorts before
 * "Banana". A non-String value throws ClassCastException.
 */
package app.auth;

import java.util.Comparator;
import java.util.Map;

public final class ValueComparator implements Comparator {
    public static final ValueComparator INSTANCE = new ValueComparator();

    @Override
    public final int compare(Object first, Object second) {
        return ((String) ((Map.Entry) first).getValue()).compareToIgnoreCase((String) ((Map.Entry) second).getValue());
    }
}
