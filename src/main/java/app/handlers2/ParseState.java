package app.handlers2;

/**
 * A screen that decides whether overlay popups, such as tips, may be shown on it right now.
 */
public interface ParseState {
    boolean canShowOverlay();
}
