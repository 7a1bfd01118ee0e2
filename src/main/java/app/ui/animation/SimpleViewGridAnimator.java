/*
 * A concrete ViewGridAnimator that adds nothing to its base class.
 */
package app.ui.animation;

public final class SimpleViewGridAnimator extends ViewGridAnimator {

}
