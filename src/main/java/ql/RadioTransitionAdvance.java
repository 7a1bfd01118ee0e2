package ql;

import op.RadioTransition;

/**
 * On to the next article of the same section.
 */
public final class RadioTransitionAdvance extends RadioTransition {
    public static final RadioTransitionAdvance INSTANCE = new RadioTransitionAdvance();

    private RadioTransitionAdvance() {
    }
}
