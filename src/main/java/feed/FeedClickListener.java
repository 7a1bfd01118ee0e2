package feed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.eldoradonewstimes.android.R;

import logging.Log2;
import navigation.PageController;

/**
 * Click listener for feed and comment views; the mode picks the action. Mode 5: the comment
 * form's video button opens a video picker (offline the click is ignored). The picked video comes
 * back under request code 30001, the same path the image picker uses for attachments.
 */
public final class FeedClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public FeedClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 5:
            default: {
                AddCommentView view = (AddCommentView) target;
                if (view.isConnected()) {
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction("android.intent.action.PICK");
                    try {
                        PageController.activityOf(view.getContext()).startActivityForResult(intent, 30001);
                    } catch (ActivityNotFoundException | NullPointerException e) {
                        Log2.error(e);
                        Toast.makeText(view.getContext(), R.string.complete_action_faild, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
