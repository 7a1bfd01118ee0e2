/*
 * Dispatches clicks by kind. Kind 0 submits the sign-in form through the fragment's input
 * validation. Kind 1 starts an image picker for a comment when the device is connected. Any other
 * value opens the comments of the article behind a comment thread view.
 */
package app.authorization.collect;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.reading.nativeflow.AddCommentHandler;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.dravino.android.reading.nativeflow.comments.RawCommentsThreadView;

import logging.Log2;
import kotlin.jvm.internal.Intrinsics;
import navigation.PageController;

public final class CommentActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CommentActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AuthorizationFragment authorizationFragment = (AuthorizationFragment) this.target;
                AuthorizationFragment.Companion companion = AuthorizationFragment.companion;
                Intrinsics.checkNotNullParameter(authorizationFragment, "this$0");
                authorizationFragment.validateInputs();
                return;
            case 1:
                AddCommentView this$0 = (AddCommentView) this.target;
                int i = AddCommentView.DEFAULT_FLAG;
                // When offline, the click does nothing at all, not even show a message.
                if (this$0.isConnected()) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.PICK");
                    intent.putExtra("return-data", true);
                    try {
                        // The picker's result comes back to the activity with request code 30001,
                        // so whatever handles that result must check for the same code.
                        PageController.activityOf(this$0.getContext()).startActivityForResult(intent, 30001);
                    } catch (ActivityNotFoundException | NullPointerException e) {
                        Log2.error(e);
                        Toast.makeText(this$0.getContext(), R.string.complete_action_faild, 0).show();
                    }
                }
                return;
            default:
                // Assumes the thread view's listener is an AddCommentHandler; both the article
                // view and its article are taken from that handler.
                ArticleDetailsView articleDetailsView = ((AddCommentHandler) ((RawCommentsThreadView) this.target).listener).articleView;
                articleDetailsView.commentsListener.onOpenComments(articleDetailsView.article);
                return;
        }
    }
}
