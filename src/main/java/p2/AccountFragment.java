package p2;

/**
 * Holds the issue layout that pages read from the database are attached to.
 */
public final class AccountFragment {

    public final Object layout;

    public AccountFragment(Object layout) {
        this.layout = layout;
    }
}
