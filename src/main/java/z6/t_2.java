package z6;

/**
 * R8-renamed holder of a deferred batch call (run by FontSizeControls.i()): c.a(item, 1) is
 * applied to every item that b.t() lists.
 */
public final class t_2 {
    public final Source b;
    public final Target c;

    public t_2(Source b, Target c) {
        this.b = b;
        this.c = c;
    }

    /** Lists the items the call is applied to. */
    public interface Source {
        Iterable<t6.m_2> t();
    }

    /** Receives each item together with the call's mode flag. */
    public interface Target {
        void a(t6.m_2 item, int mode);
    }
}
