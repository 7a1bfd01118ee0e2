package app.category;

import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import app.provider.CommentsLoader;

/**
 * Field injection for the comment views: the thread view and the add-comment form share one
 * comments loader, so the form works on the threads the view loaded.
 */
public final class Injector {
    public static final Injector component = new Injector();

    private CommentsLoader commentsLoader;

    private Injector() {
    }

    private synchronized CommentsLoader commentsLoader() {
        if (commentsLoader == null) {
            commentsLoader = new CommentsLoader();
        }
        return commentsLoader;
    }

    public void inject(BaseCommentsThreadView target) {
        target.commentsService = commentsLoader();
    }

    public void inject(AddCommentView target) {
        target.commentsApi = commentsLoader();
    }
}
