package com.evsanor.dravino.android.reading.nativeflow.comments;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.homefeed.CommentsAdapter;
import app.provider.CommentsLoader;
import social.gift.ArticleMenuAction;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * The comments thread shown in the article popup: a header (title, close and post buttons), the
 * comments as a scrolling list and the add-comment form behind it. The owner sets service and
 * article and loads the thread through repository; ThreadsOrPageSetConsumer then binds the result.
 */
public class CommentsThreadView extends BaseCommentsThreadView {

    /** Display mode of the popup thread view; it has only the one (the list with its form). */
    public static final int MODE = 0;

    /** Popup owner: login, opening the commented article and closing the popup. */
    public interface Listener {
        void onLoginClicked();

        void onArticleClicked(app.issue.Article article);

        void dismiss();
    }

    /** Acts on the comment the popup was opened for, once its thread is bound. */
    public interface MenuHandler {
        void handle(ArticleMenuAction comment);
    }

    public Listener listener;
    /** Shown while the thread loads; the layout's progress view. */
    public View progressView;
    public RecyclerView recyclerView;
    public CommentsAdapter adapter;
    /** The handler the comment rows post their actions to (votes, delete, report, share, copy). */
    public Handler articleItem;
    public AddCommentView commentInput;
    public CommentsLoader repository;
    public TextView closeButton;

    /** Enables posting only while the form holds text. */
    public final AddCommentView.Listener inputListener = new AddCommentView.Listener() {
        @Override
        public void onTextChanged(boolean hasText) {
            if (isAddCommentShowing()) {
                actionButton.setEnabled(hasText);
            }
        }
    };

    /** A given comment opens the reply form for it; none leaves the list showing. */
    public final MenuHandler menuHandler = new MenuHandler() {
        @Override
        public void handle(ArticleMenuAction comment) {
            if (comment == null || commentsThread == null) {
                return;
            }
            int position = commentsThread.comments.indexOf(comment);
            if (position >= 0) {
                recyclerView.scrollToPosition(position);
            }
            if (!isAddCommentShowing() && checkLogin()) {
                commentInput.showNewComment(comment);
                showCommentForm();
            }
        }
    };

    public CommentsThreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = progressMessage;
        articleItem = handler;
        repository = commentsService;

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        viewSwitcher.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        commentInput = new AddCommentView(context, null);
        commentInput.handler = handler;
        // The base view reads the form (its text enables posting) through addCommentView.
        addCommentView = commentInput;
        viewSwitcher.addView(commentInput, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Header above the progress view and the flipper: close, title (opens the article), post.
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        closeButton = new TextView(context);
        closeButton.setText(R.string.btn_cancel);
        titleView = new TextView(context);
        actionButton = new TextView(context);
        header.addView(closeButton);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(actionButton);
        ((ViewGroup) getChildAt(0)).addView(header, 0);

        closeButton.setOnClickListener(v -> {
            if (isAddCommentShowing()) {
                if (!confirmDiscard(this::showCommentList)) {
                    showCommentList();
                }
            } else if (listener != null) {
                listener.dismiss();
            }
        });
        titleView.setOnClickListener(v -> {
            if (listener != null && article != null) {
                listener.onArticleClicked(article);
                listener.dismiss();
            }
        });
        actionButton.setOnClickListener(v -> {
            if (isAddCommentShowing()) {
                commentInput.postComment();
            } else if (commentsThread != null && checkLogin()) {
                commentInput.showNewComment(null);
                showCommentForm();
            }
        });
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The class's static start value under the name the shared click listeners read. */
    public static final int flag = MODE;

    /** Reloads the thread shown. */
    public interface Presenter {
        void reload();
    }

    /** The header refresh of an open thread (app.account.details.ClickHandler, id 6). */
    public final Presenter presenter = this::refreshThread;

    /**
     * Leaves the add-comment form for the list. The back click (SwitchClickListener, id 5) hands it
     * to schedule, which asks first when a typed comment would be lost.
     */
    public final Runnable pendingAction = this::showCommentList;

    /** True while the thread's list is showing, false while the add-comment form is. */
    public final boolean isExpanded() {
        return !isAddCommentShowing();
    }

    /** Folds the add-comment form back to the list. */
    public final void collapse() {
        showCommentList();
    }

    /**
     * Runs action after the discard confirmation when the form holds a comment: returns true when
     * the question was asked (action runs on "yes"), false when the caller should run it itself.
     */
    public final boolean schedule(Runnable action) {
        return confirmDiscard(action);
    }

    /** Commenting needs a registered user; otherwise the owner is asked to open the login. */
    public final boolean checkLogin() {
        if (service != null && service.isRegisteredUser()) {
            return true;
        }
        if (listener != null) {
            listener.onLoginClicked();
        }
        return false;
    }

    /** Shows the current adapter in the list and hands the thread to the form. */
    public final void bindAdapter() {
        comment = adapter;
        recyclerView.setAdapter(adapter);
        commentInput.setCommentsThread(commentsThread);
    }

    /** Returns to the list if the form is showing, and updates title and buttons. */
    public final void refreshViews() {
        if (isAddCommentShowing()) {
            showCommentList();
        } else {
            updateButtons();
        }
        actionButton.setVisibility(commentsThread != null && commentsThread.closed ? View.GONE : View.VISIBLE);
    }

    /** The thread's counters changed: the header shows the new numbers. */
    public final void onCountersLoaded() {
        updateButtons();
    }

    @Override
    public int getContentView() {
        return R.layout.article_comments_thread;
    }

    @Override
    public void setupViews() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onThreadLoaded() {
        adapter = comment;
        bindAdapter();
        refreshViews();
    }

    @Override
    public void onCommentAction(CommentsAdapter.CommentItem voteInfo) {
        refreshThread();
    }

    @Override
    public void refreshThread() {
        if (service != null && article != null) {
            load(service, article, articleKey);
        }
    }
}
