package io.jalbetix.androidsdk.navigator;

/**
 * Where the viewport was tapped, as sent by the JS navigator (parsed by Moshi). The coordinates
 * are in the same space as {@link MiroVikGeometry}.
 */
public class TapLocation {
    public double x;
    public double y;

    public TapLocation() {
    }

    public TapLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
