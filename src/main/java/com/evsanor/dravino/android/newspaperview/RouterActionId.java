package com.evsanor.dravino.android.newspaperview;

/** The reader actions that toolbar buttons ask the router for. */
public enum RouterActionId {
    /** Read the next story aloud. */
    GoToNextStory,
    /** Leave the page view for the reflowed article view. */
    TurnReflowModeOn
}
