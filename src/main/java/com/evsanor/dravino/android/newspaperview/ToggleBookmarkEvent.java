package com.evsanor.dravino.android.newspaperview;

/** Asks the reader to bookmark the current page, or to remove its bookmark. */
public final class ToggleBookmarkEvent {
}
