package com.evsanor.dravino.android.newspaperview;

/**
 * Asks whoever hosts the reader to navigate: which action and how far. Posted on the event bus,
 * e.g. by the SDK-mode exit button of {@link NewspaperViewNavigationPanel}. The source is the
 * object the action concerns, null when it concerns the reader as a whole.
 */
public final class NavigationActionEvent {
    public final Object source;
    public final NavigationAction action;
    public final Direction direction;

    public NavigationActionEvent(Object source, NavigationAction action, Direction direction) {
        this.source = source;
        this.action = action;
        this.direction = direction;
    }
}
