/*
 * Maps a stored action type code to the offline action class that rebuilds itself from the cursor;
 * the caller must pass the code saved with that row, since each class reads the cursor in its own
 * way.
 */
package offline;

import android.database.Cursor;

import app.offline.actions.ArticleCollectionsAction;
import app.offline.actions.ArticlePostAction;
import app.offline.actions.ArticleVoteAction;
import app.offline.actions.CollectionAction;
import app.offline.actions.CommentAction;
import app.offline.actions.CreateCollectionAction;
import app.offline.actions.OfflineAction;
import app.offline.actions.PostVoteAction;
import app.offline.actions.ReportPostAction;
import app.offline.actions.UpdateCollectionAction;

/**
 * Rebuilds a stored offline action from its row; the type is the action's getType() value.
 */
public final class OfflineActionFactory {

    /**
     * Private, since the class only offers the static create method.
     */
    private OfflineActionFactory() {
    }

    /**
     * The cursor is passed through untouched to the chosen constructor. Example: type 4 builds a
     * CommentAction from it, type 8 a CreateCollectionAction.
     */
    public static OfflineAction create(int type, Cursor cursor) {
        switch (type) {
            case 0:
                return new ArticleVoteAction(cursor);
            case 1:
                return new PostVoteAction(cursor);
            case 2:
                return new ReportPostAction(cursor);
            case 3:
                return new ArticlePostAction(cursor);
            case 4:
                return new CommentAction(cursor);
            case 5:
                return new ArticleCollectionsAction(cursor);
            case 6:
                return new CollectionAction(cursor);
            case 7:
                return new UpdateCollectionAction(cursor);
            case 8:
                return new CreateCollectionAction(cursor);
            // Any code outside 0 to 8, such as 9 or a negative value, throws
            // IllegalArgumentException instead of returning null, so a row with an unknown type
            // fails at once.
            default:
                throw new IllegalArgumentException("Unknown offline action type " + type);
        }
    }
}
