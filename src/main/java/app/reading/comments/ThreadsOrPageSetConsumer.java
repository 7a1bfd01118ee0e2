/*
 * Consumer with two roles chosen by type. Type 0 receives a loaded comments thread: it hides the
 * progress view, stores the thread, builds and binds a CommentsAdapter, passes the payload comment
 * to the menu handler and refreshes the views. Any other type receives a JSON reply for a page set
 * and reads the issue name from it. It then applies that name, the payload's selected pages and an
 * online-dependent enabled state to the page set view.
 */
package app.reading.comments;

import android.widget.FrameLayout;

import app.homefeed.CommentsAdapter;
import com.google.gson.JsonElement;
import com.evsanor.dravino.android.reading.nativeflow.comments.CommentsThreadView;
import com.evsanor.dravino.android.view.CreatePageSetContextView;

import app.access.NetworkUtils;
import io.reactivex.functions.Consumer;
import social.gift.ArticleMenuAction;
import social.gift.CommentsThread;

import java.util.Objects;
import java.util.Set;

public final class ThreadsOrPageSetConsumer implements Consumer {
    public final android.view.ViewGroup layout;
    public final Object payload;
    public final int type;

    @Override
    public final void accept(Object o) {
        switch (this.type) {
            case 0: {
                CommentsThreadView threadView = (CommentsThreadView) this.layout;
                ArticleMenuAction comment = (ArticleMenuAction) this.payload;
                CommentsThread thread = (CommentsThread) o;
                int flag = CommentsThreadView.DEFAULT_FLAG;
                threadView.progressView.setVisibility(8);
                // The thread is stored before the adapter is built, because the adapter reads it
                // from threadView.commentsThread.
                threadView.commentsThread = thread;
                threadView.adapter = new CommentsAdapter(threadView.commentsThread, threadView.articleItem,
                        threadView.service);
                threadView.bindAdapter();
                threadView.menuHandler.handle(comment);
                threadView.refreshViews();
                return;
            }
            default: {
                CreatePageSetContextView contextView = (CreatePageSetContextView) this.layout;
                Set pages = (Set) this.payload;
                JsonElement element = (JsonElement) o;
                float defaultValue = CreatePageSetContextView.DEFAULT_VALUE;
                Objects.requireNonNull(contextView);
                // The reply must hold a string issue field; without it this throws before the page
                // set view is touched.
                String issue = element.getAsJsonObject().get("issue").getAsString();
                contextView.pageSetView.setSelectedPages(pages);
                contextView.pageSetView.setIssueName(issue);
                contextView.pageSetView.setEnabled(NetworkUtils.isOnline());
                return;
            }
        }
    }

    public ThreadsOrPageSetConsumer(android.view.ViewGroup layout, Object payload, int type) {
        this.type = type;
        this.layout = layout;
        this.payload = payload;
    }
}
