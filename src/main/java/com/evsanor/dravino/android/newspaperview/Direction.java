package com.evsanor.dravino.android.newspaperview;

/** How far a {@link NavigationActionEvent} goes. */
public enum Direction {
    /** Close the reader completely rather than one step back. */
    FULL_EXIT
}
