package app.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

public final class InputDialogConfirmListener implements DialogInterface.OnClickListener {
    public final iq.e_2 onConfirm;
    public final EditText input;

    public InputDialogConfirmListener(iq.e_2 onConfirm, EditText input) {
        this.onConfirm = onConfirm;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        iq.e_2 onConfirm = this.onConfirm;
        EditText input = this.input;
        dialog.dismiss();

        try {
            onConfirm.accept(input.getText().toString());
        } catch (Exception e) {
            qw.a_2.a(e);
        }

    }
}
