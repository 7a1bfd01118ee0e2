package lq;

/**
 * Declares no members of its own; it only joins e_2 and lw.c_2.
 */
public interface f_2<T> extends e_2<T>, lw.c_2 {
}
