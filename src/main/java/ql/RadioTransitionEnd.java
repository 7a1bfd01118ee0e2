package ql;

import op.RadioTransition;

/**
 * Past the last article: the issue is finished.
 */
public final class RadioTransitionEnd extends RadioTransition {
    public static final RadioTransitionEnd INSTANCE = new RadioTransitionEnd();

    private RadioTransitionEnd() {
    }
}
