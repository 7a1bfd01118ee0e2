package topics;

/**
 * A search topic, the element type of SearchRepository's topics state.
 */
public final class Topic {
    public Topic() {
    }
}
