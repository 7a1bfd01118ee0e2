package app.articlemenu;

/**
 * The article action menu popup. Its adapter shows the article's actions; a picked action is
 * sent to the reader's handler as a message.
 */
public class ArticleMenuPopup {
    /** Adapter of the popup's action rows. */
    public static class ActionAdapter {
        /** View type of an action row. */
        public static final int ITEM_TYPE = 0;
    }
}
