package com.evsanor.dravino.android.newspaperview;

/** What a {@link NavigationActionEvent} asks for. */
public enum NavigationAction {
    /** Leave the reader and return to where it was opened from. */
    RETURN_TO_READER
}
