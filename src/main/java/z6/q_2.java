package z6;

/**
 * Holds a deferred action in i; ListenerAdapter.i() runs it through a().
 */
public final class q_2 {
    public final Action i;

    public q_2(Action i) {
        this.i = i;
    }

    public interface Action {
        void a();
    }
}
