/*
 * Stateless marker; since the constructor is private, every use refers to the single INSTANCE.
 */
package ql;

import op.RadioTransition;

/**
 * Back to an earlier section.
 */
public final class RadioTransitionPreviousSection extends RadioTransition {
    public static final RadioTransitionPreviousSection INSTANCE = new RadioTransitionPreviousSection();

    private RadioTransitionPreviousSection() {
    }
}
