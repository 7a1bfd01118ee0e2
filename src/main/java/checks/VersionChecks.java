package checks;

/**
 * Small argument checks used while configuring trackers at startup.
 */
public final class VersionChecks {

    private VersionChecks() {
    }

    /** True when value is one of the entries of values. */
    public static boolean contains(int[] values, int value) {
        for (int entry : values) {
            if (entry == value) {
                return true;
            }
        }
        return false;
    }
}
