/*
 * Stateless marker with a private constructor, so INSTANCE is the one object of this kind.
 */
package ql;

import op.RadioTransition;

/**
 * Back one article.
 */
public final class RadioTransitionPreviousArticle extends RadioTransition {
    public static final RadioTransitionPreviousArticle INSTANCE = new RadioTransitionPreviousArticle();

    private RadioTransitionPreviousArticle() {
    }
}
