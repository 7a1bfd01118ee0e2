package jp;

/**
 * Account actions the "More" screen offers to its child screens: confirming sign-out (or the
 * reset of a device activation) and confirming account deletion.
 */
public interface MoreActions {
    void showSignOutDialog();

    void showDeleteAccountDialog();
}
