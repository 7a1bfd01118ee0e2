package dialogs;

/**
 * An information dialog. Its companion holds the dialog's shared factory state.
 */
public final class InfoDialog {
    public static final Companion Companion = new Companion();

    private InfoDialog() {
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
