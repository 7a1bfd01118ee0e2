package ql;

import op.RadioTransition;

/**
 * No move: the current article is announced again.
 */
public final class RadioTransitionNone extends RadioTransition {
    public static final RadioTransitionNone INSTANCE = new RadioTransitionNone();

    private RadioTransitionNone() {
    }
}
