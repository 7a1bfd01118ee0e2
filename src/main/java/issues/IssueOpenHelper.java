package issues;

/**
 * Teardown hook of the screens that open issues after a purchase (PaymentOptionsFragment calls it
 * from onDestroyView). The opening state lives in each screen's own IssueOpenController, so no
 * shared state is kept here and there is nothing left to drop.
 */
public final class IssueOpenHelper {
    private IssueOpenHelper() {
    }

    public static void release() {
    }
}
