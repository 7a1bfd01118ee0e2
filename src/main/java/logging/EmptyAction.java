package logging;

import io.reactivex.functions.Action;

/** An action that does nothing, for completions whose result is not needed. */
public final class EmptyAction implements Action {

    public static final EmptyAction INSTANCE = new EmptyAction();

    private EmptyAction() {
    }

    @Override
    public void run() {
    }
}
