package session;

/**
 * One tracking session: a random id and the time it started (epoch milliseconds).
 */
public final class Session {
    public final String id;
    public final long timestamp;

    public Session(String id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }
}
