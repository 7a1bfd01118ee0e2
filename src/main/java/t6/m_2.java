package t6;

/**
 * R8-renamed item type of the deferred batch call in z6.t_2: a marker for the items its source
 * lists and its target receives.
 */
public interface m_2 {
}
