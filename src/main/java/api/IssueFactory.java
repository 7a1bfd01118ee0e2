package api;

/**
 * The issue factory registered with views.ViewFactory at start; create() gives a new one.
 */
public final class IssueFactory {

    public static IssueFactory create() {
        return new IssueFactory();
    }
}
