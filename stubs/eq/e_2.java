package eq;

/**
 * Stand-in for the R8-renamed Piano ID failure result (eq.e_2, not served); a is the error.
 */
public final class e_2 extends f_2 {
    public final Exception a;

    public e_2(Exception error) {
        this.a = error;
    }
}
