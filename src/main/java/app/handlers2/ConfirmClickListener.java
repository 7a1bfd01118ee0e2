/*
 * Dialog button handler whose behaviour depends on kind. Kind 0 cancels the dialog, finishes the
 * reader, then posts a LibraryItemHolder carrying the reader's issue on the event bus. Any other
 * kind checks that the owner is non-null and only dismisses the dialog.
 */
package app.handlers2;

import android.content.DialogInterface;

import com.evsanor.dravino.android.NewspaperView;

import java.util.Objects;

import bus.EventBus;
import app.events.LibraryItemHolder;
import app.activity.LibraryServicePresenter;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                NewspaperView newspaperView = (NewspaperView) this.owner;
                String articleId = NewspaperView.lastArticleId;
                Objects.requireNonNull(newspaperView);
                // cancel, unlike dismiss, also triggers the dialog's cancel listener, if one is
                // set.
                dialog.cancel();
                newspaperView.finish();
                EventBus.INSTANCE.post(new LibraryItemHolder(newspaperView.issue));
                return;
            }
            default: {
                Objects.requireNonNull((LibraryServicePresenter) owner);
                dialog.dismiss();
                return;
            }
        }
    }

    public ConfirmClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
