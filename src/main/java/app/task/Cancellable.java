package app.task;

/** Work that can be cancelled; the argument is the reason code (-1 when none is given). */
public interface Cancellable {
    void cancel(int reason);
}
