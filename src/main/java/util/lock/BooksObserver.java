package util.lock;

/**
 * A lock that can be taken and released, as LockWrapper implements it over a java.util.concurrent
 * Lock.
 */
public interface BooksObserver {
    void lock();

    void unlock();
}
