package app.ui.handlers;

/**
 * A control whose action goes to a listener. A click dispatched with kind 1
 * (app.collections.ClickDispatcher) runs the listener's action; with no listener nothing happens.
 */
public class ActionHandler {

    /** Told when the control's action runs. */
    public interface Listener {
        void onAction();
    }

    public Listener listener;
}
