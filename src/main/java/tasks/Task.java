package tasks;

import io.reactivex.functions.Action;

/**
 * A unit of background work that reports nothing back. It is an Rx Action, so it can run as a
 * Completable's action or completion callback.
 */
public interface Task extends Action {
    @Override
    void run();
}
