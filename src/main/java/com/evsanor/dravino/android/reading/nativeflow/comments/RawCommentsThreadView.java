package com.evsanor.dravino.android.reading.nativeflow.comments;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.homefeed.CommentsAdapter;
import app.screens.ViewClickHandler;
import app.ui.handlers2.MultiClickListener;
import com.evsanor.eldoradonewstimes.android.R;
import social.gift.ArticleMenuAction;

/**
 * The comments block embedded in the article details: the first PAGE_SIZE comments of the
 * thread as plain rows (no list view), and the add-comment flow that AddCommentHandler opens
 * inside it.
 */
public class RawCommentsThreadView extends BaseCommentsThreadView {

    /** Most comment rows shown inline; more comments get a footer row. */
    public static final int PAGE_SIZE = 10;

    /** Opens the add-comment flow for this thread (an AddCommentHandler of the article view). */
    public CommentsListener listener;
    public CommentsListener commentListener;
    /** Handler that the add-comment view posts its results to: the thread's own handler. */
    public Handler commentsHandler;
    public TextView postButton;
    /** Opens the add-comment flow (MultiClickListener type 1). */
    public TextView addButton;
    public TextView toolbarTitle;
    public LinearLayout commentsContainer;
    public ViewGroup parent;
    public CommentsAdapter adapter;
    public final List<ArticleMenuAction> comments = new ArrayList<>();

    public RawCommentsThreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        commentsHandler = handler;
    }

    public final void setCommentsListener(CommentsListener listener) {
        this.listener = listener;
        this.commentListener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.article_comments_thread;
    }

    @Override
    public void setupViews() {
        commentsHandler = handler;
        if (commentsContainer == null) {
            commentsContainer = new LinearLayout(getContext());
            commentsContainer.setOrientation(LinearLayout.VERTICAL);
            viewSwitcher.addView(commentsContainer, 0);
            // Adding in front moves the flipper's shown index past the new first child: show the list.
            viewSwitcher.setDisplayedChild(0);
            // Above the comments: write a new one (the reader's service must allow it).
            addButton = new TextView(getContext());
            addButton.setText(getResources().getString(R.string.new_comment).toUpperCase());
            addButton.setOnClickListener(new MultiClickListener(this, 1));
            ((ViewGroup) getChildAt(0)).addView(addButton, 0);
        }
        parent = commentsContainer;
        commentsContainer.removeAllViews();
        progressMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onThreadLoaded() {
        progressMessage.setVisibility(View.GONE);
        comments.clear();
        if (commentsThread != null) {
            comments.addAll(commentsThread.comments);
        }
        adapter = comment;
        commentsContainer.removeAllViews();
        int count = Math.min(comments.size(), PAGE_SIZE);
        for (int position = 0; position < count; position++) {
            CommentsAdapter.CommentViewHolder holder = (CommentsAdapter.CommentViewHolder) adapter.onCreateViewHolder(parent, 0);
            bindComment(position, holder);
            commentsContainer.addView(holder.itemView);
        }
    }

    /** Fills the row holder with the comment at position. */
    public final void bindComment(Integer position, CommentsAdapter.CommentViewHolder holder) {
        adapter.onBindViewHolder(holder, position);
    }

    /**
     * The add-comment flow's post button can be used while its text is not empty (200002; 200003
     * when empty); a posted comment (200001) closes the flow and shows in the thread.
     */
    @Override
    public boolean handleCommentMessage(Message msg) {
        if ((msg.what == 200002 || msg.what == 200003) && postButton != null) {
            postButton.setEnabled(msg.what == 200002);
            return true;
        }
        // The post went through (200001): the form is emptied and taken off, and the thread is
        // loaded again with the new comment.
        if (msg.what == 200001 && addCommentView != null) {
            addCommentView.showNewComment(null);
            new ViewClickHandler(this, 6).onClick(postButton);
            refreshThread();
            return true;
        }
        return super.handleCommentMessage(msg);
    }

    @Override
    public void onCommentAction(CommentsAdapter.CommentItem voteInfo) {
        refreshThread();
    }

    /** Loads the thread again for the same service and article. */
    @Override
    public void refreshThread() {
        if (service != null && article != null) {
            load(service, article, articleKey);
        }
    }

    /** Opens the add-comment flow; request codes 100003 (reply) and 100004 (edit) name the action. */
    public interface CommentsListener {
        void showAddComment(ArticleMenuAction action, int requestCode);
    }
}
