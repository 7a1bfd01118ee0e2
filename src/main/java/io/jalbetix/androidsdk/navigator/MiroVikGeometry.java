package io.jalbetix.androidsdk.navigator;

/**
 * The rectangle of a tap zone. A tap hits it when left &lt; x &lt; right and bottom &lt; y &lt; top
 * (edges excluded), so top must be greater than bottom.
 */
public class MiroVikGeometry {
    public double left;
    public double top;
    public double right;
    public double bottom;

    public MiroVikGeometry() {
    }

    public MiroVikGeometry(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public double getLeft() {
        return left;
    }

    public double getTop() {
        return top;
    }

    public double getRight() {
        return right;
    }

    public double getBottom() {
        return bottom;
    }
}
