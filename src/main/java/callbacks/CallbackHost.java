package callbacks;

/**
 * The owner of a callback run through ConsumerAdapter2 (kind 6). Only its Kotlin companion is
 * read there before the callback runs.
 */
public final class CallbackHost {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
