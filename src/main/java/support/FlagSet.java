package support;

/**
 * One numeric flag value. FlagProvider hands out the registered set; value() reads it.
 */
public final class FlagSet {
    private volatile long value;

    public FlagSet(long value) {
        this.value = value;
    }

    public long value() {
        return value;
    }
}
