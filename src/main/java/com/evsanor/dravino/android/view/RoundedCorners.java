package com.evsanor.dravino.android.view;

/** How a corner radius is given. */
public final class RoundedCorners {
    public enum CornerMode {
        /** The radius is in pixels. */
        ABSOLUTE,
        /** The radius is a percentage of the shorter side. */
        RELATIVE
    }

    private RoundedCorners() {
    }
}
