package eq;

/**
 * Stand-in for the R8-renamed Piano ID auth result (eq.f_2, not served): success g_2 or failure
 * e_2.
 */
public abstract class f_2 {
    f_2() {
    }
}
