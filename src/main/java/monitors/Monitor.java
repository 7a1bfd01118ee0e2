package monitors;

/**
 * A news monitor (a saved topic feed): the id sent to the monitor articles request and the key
 * (its title) that names the feed.
 */
public final class Monitor {
    public final long id;
    public final String key;

    public Monitor(long id, String key) {
        this.id = id;
        this.key = key;
    }
}
