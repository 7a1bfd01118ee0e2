package fragments;

/**
 * A rectangle of a layout, in pixels.
 */
public final class LayoutRect {
    /** Read to make sure the class is initialized before a callback that depends on it runs. */
    public static final int classInit = 0;
}
