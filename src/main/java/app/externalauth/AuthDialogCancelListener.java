package app.externalauth;

import android.content.DialogInterface;

// Forwards cancellation of the progress dialog to the dialog's callback.
public final class AuthDialogCancelListener implements DialogInterface.OnCancelListener
{
	public final AuthDialog dialog;
	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		AuthDialog.AuthDialogCallback callback = dialog.callback;
		if (callback != null) {
			callback.onCancel();
		}
	}
	public AuthDialogCancelListener(AuthDialog authDialog)
	{
		dialog = authDialog;
	}
}
