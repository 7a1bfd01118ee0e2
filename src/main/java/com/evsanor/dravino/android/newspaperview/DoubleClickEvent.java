package com.evsanor.dravino.android.newspaperview;

/**
 * Asks the reader to toggle between single and double page. x and y are the touch point in view
 * coordinates; -1 for both means no point, as from the page mode button.
 */
public final class DoubleClickEvent {
    public final int x;
    public final int y;

    public DoubleClickEvent(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
