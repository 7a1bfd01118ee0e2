package textactions;

/**
 * Actions on the text views of the reader's toolbars; the click handlers take the single
 * instance before they re-fire a text view's own click.
 */
public final class TextViewActions {
    public static final TextViewActions INSTANCE = new TextViewActions();

    private TextViewActions() {
    }
}
