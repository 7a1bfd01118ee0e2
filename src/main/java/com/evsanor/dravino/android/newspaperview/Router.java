package com.evsanor.dravino.android.newspaperview;

import bus.EventBus;

/** Hands reader actions to whoever routes them: the action id is posted on the event bus. */
public final class Router {

    private Router() {
    }

    public static void postAction(RouterActionId actionId) {
        EventBus.INSTANCE.post(actionId);
    }
}
