package authorization;

import android.view.View;

import app.translation.TranslationPopup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener of the translation popup's "translated into" row: closes the popup and tells the
 * listener, which goes back to the original text. The kind only tells call sites apart.
 */
public final class AccountFragment implements View.OnClickListener {
    public final TranslationPopup.PopupCallbacks listener;
    public final TranslationPopup popup;
    public final int kind;

    public AccountFragment(TranslationPopup.PopupCallbacks listener, TranslationPopup popup, int kind) {
        this.listener = listener;
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(popup, "this$0");
        popup.dismiss();
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
