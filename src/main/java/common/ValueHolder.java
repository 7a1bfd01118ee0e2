package common;

/** A mutable slot shared between parser callbacks; holds one value, null until set. */
public final class ValueHolder {
    public Object value;
}
