/*
 * Shared stateless click handler that cancels the clicked dialog, so that dialog's own cancel
 * listener, if set, runs.
 */
package app.handlers2;

import android.content.DialogInterface;

import com.evsanor.dravino.android.NewspaperView;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public static final CancelClickListener instance = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        String articleId = NewspaperView.lastArticleId;
        dialog.cancel();
    }
}
