package app.rx;

/**
 * Retry state for retryWhen: up to maxRetries attempts, each after delayMillis. retryCount counts
 * the errors seen so far and is raised by the retry handler (CommentsCallback, default kind).
 */
public final class RetryPolicy {
    public final int maxRetries;
    public final long delayMillis;
    public int retryCount;

    public RetryPolicy(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }
}
