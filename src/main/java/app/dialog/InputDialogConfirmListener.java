/*
 * Handles the confirm button of a text-input dialog by closing the dialog and passing the
 * EditText's current text to an RxJava consumer.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class InputDialogConfirmListener implements DialogInterface.OnClickListener {
    public final Consumer<String> onConfirm;
    public final EditText input;

    public InputDialogConfirmListener(Consumer<String> onConfirm, EditText input) {
        this.onConfirm = onConfirm;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Consumer<String> onConfirm = this.onConfirm;
        EditText input = this.input;
        // The dialog is dismissed before the consumer runs, so it closes even if accept throws.
        dialog.dismiss();

        try {
            onConfirm.accept(input.getText().toString());
        } catch (Exception e) {
            // Consumer.accept declares Exception; a failure is only logged through Timber and
            // never rethrown.
            Timber.Forest.e(e);
        }

    }
}
