/*
 * Shared click listener whose onClick has no effect on the view; the single INSTANCE is reused
 * wherever it is attached.
 */
package app.reading.comments;

import android.view.View;

import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;

public final class AddCommentClickListener implements View.OnClickListener {
    public static final AddCommentClickListener INSTANCE = new AddCommentClickListener();

    @Override
    public final void onClick(View view) {
        int flag = AddCommentView.DEFAULT_FLAG;
    }
}
