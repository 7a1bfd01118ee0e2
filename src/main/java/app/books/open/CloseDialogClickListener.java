package app.books.open;

import android.content.DialogInterface;

/** The close button of a book dialog: it only dismisses the dialog. */
final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    public static final CloseDialogClickListener INSTANCE = new CloseDialogClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
