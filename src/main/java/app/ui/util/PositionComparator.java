/*
 * Orders Positions.Position values for sorting through one shared comparator instance.
 */
package app.ui.util;

import java.util.Comparator;

public final class PositionComparator implements Comparator {
    public static final PositionComparator INSTANCE = new PositionComparator();

    // ascending by major, then descending by minor
    @Override // java.util.Comparator
    public final int compare(Object o, Object o1) {
        Positions.Position lhs = (Positions.Position) o;
        Positions.Position rhs = (Positions.Position) o1;
        int i = Positions.defaultValue;
        int i2 = lhs.major;
        int i3 = rhs.major;
        int result = -1;
        // For example, with equal majors and minors 5 and 3, c > c1 returns -1, so minor 5 sorts
        // first. With minors 3 and 5, the code falls through to return 1.
        if (i2 >= i3) {
            if (i2 <= i3) {
                int c = lhs.minor;
                int c1 = rhs.minor;
                if (c >= c1) {
                    if (c > c1) {
                        return result;
                    }
                    return 0;
                }
            }
            result = 1;
        }
        return result;
    }
}
