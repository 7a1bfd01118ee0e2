/*
 * Stateless marker; the private constructor leaves INSTANCE as its only object, shared by every
 * use.
 */
package ql;

import op.RadioTransition;

/**
 * Forward to another section.
 */
public final class RadioTransitionNextSection extends RadioTransition {
    public static final RadioTransitionNextSection INSTANCE = new RadioTransitionNextSection();

    private RadioTransitionNextSection() {
    }
}
