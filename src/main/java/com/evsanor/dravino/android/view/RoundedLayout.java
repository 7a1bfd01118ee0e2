package com.evsanor.dravino.android.view;

/** How the radius of a rounded layout is given. */
public final class RoundedLayout {
    public enum RadiusMode {
        /** The radius is in pixels. */
        ABSOLUTE,
        /** The radius is a percentage of the shorter side. */
        RELATIVE
    }

    private RoundedLayout() {
    }
}
