/*
 * Lets an article view's comment thread open a full-page editor for a new or edited comment.
 * showAddComment builds an add-comment flow, adds it to the article view and points the thread
 * view's widget fields at the flow's switcher, editor, post button and title. It then loads the
 * given action into the editor and slides the flow up from below the screen. Each call replaces
 * those fields, so the thread view's handlers act on the most recently opened flow.
 */
package com.evsanor.dravino.android.reading.nativeflow;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;

import util.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentViewFlow;
import com.evsanor.dravino.android.reading.nativeflow.comments.RawCommentsThreadView;

import social.gift.ArticleMenuAction;

import app.screens.ViewClickHandler;

public final class AddCommentHandler implements RawCommentsThreadView.CommentsListener {
    public final ArticleDetailsView articleView;

    public AddCommentHandler(ArticleDetailsView articleView) {
        this.articleView = articleView;
    }

    @Override
    public final void showAddComment(ArticleMenuAction action, int requestCode) {
        ArticleDetailsView view = articleView;
        ArticleDetailsView.Listener listener = view.listener;
        RawCommentsThreadView threadView = view.commentsThreadView;
        // The flow is built from the thread view's context and given the thread view, so both
        // refer to the same comment thread.
        AddCommentViewFlow addCommentViewFlow = new AddCommentViewFlow(threadView.getContext(), threadView);
        // The flow lies over the whole article page; its back button takes it off again.
        view.addView(addCommentViewFlow);
        // Storing these widgets on the thread view lets its own handlers, such as the back click
        // wired below, work on this flow without holding the flow itself.
        threadView.viewSwitcher = addCommentViewFlow.findViewById(R.id.comments__view_switcher);
        threadView.addCommentView = addCommentViewFlow.findViewById(R.id.add_comment_view);
        // The editor shares the thread view's handler and comment thread, so a posted comment
        // lands in the thread that is already shown.
        threadView.addCommentView.handler = threadView.commentsHandler;
        threadView.addCommentView.setCommentsThread(threadView.commentsThread);
        addCommentViewFlow.findViewById(R.id.dialog_back).setOnClickListener(new ViewClickHandler(threadView, 6));
        threadView.postButton = addCommentViewFlow.findViewById(R.id.add_comment);
        threadView.postButton.setText(threadView.getResources().getString(R.string.comment_post).toUpperCase());
        // Posting starts disabled. Nothing in this method enables it.
        threadView.postButton.setEnabled(false);
        threadView.toolbarTitle = addCommentViewFlow.findViewById(R.id.toolbar_title);
        threadView.toolbarTitle.setText(threadView.getResources().getString(R.string.new_comment));
        threadView.postButton.setOnClickListener(v -> threadView.addCommentView.postComment());

        // With a null action, or any other request code, the editor is left as it was set up above
        // with the new-comment title. Code 100004 loads the action for editing and 100003 loads it
        // as a new comment.
        if (action != null) {
            // request codes for editing or replying to an existing comment
            if (requestCode == 100004) {
                threadView.addCommentView.showEditComment(action);
            } else if (requestCode == 100003) {
                threadView.addCommentView.showNewComment(action);
            }
        }

        // The flow starts one screen height below its resting place. For example, on a
        // 1920-pixel-tall screen translationY runs from 1920 to 0 over 350 ms, speeding up as it
        // rises.
        float targetY = DeviceUtils.getScreenSize(threadView.getContext()).y;
        addCommentViewFlow.setTranslationY(targetY);
        ObjectAnimator translationAnimation = ObjectAnimator.ofFloat(addCommentViewFlow, "translationY", targetY, 0);
        translationAnimation.setDuration(350).setInterpolator(new AccelerateInterpolator());
        translationAnimation.start();
        // The article refresh is requested only after the flow is attached and its animation has
        // started.
        listener.refreshCurrentArticle();
    }
}
