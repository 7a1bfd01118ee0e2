/*
 * Requests a password recovery from the keyboard. On Done, a non-empty trimmed entry in the input
 * layout is sent to the view model as a RecoverPassword action. The view model then shows Loading
 * and calls the recovery endpoint.
 */
package app.authorization.collect;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.util.InsetsUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final TextInputLayout $this_apply;
    public final AuthorizationFragment this$0;

    public SearchEditorActionListener(TextInputLayout textInputLayout, AuthorizationFragment authorizationFragment) {
        this.$this_apply = textInputLayout;
        this.this$0 = authorizationFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        TextInputLayout textInputLayout = this.$this_apply;
        AuthorizationFragment authorizationFragment = this.this$0;
        AuthorizationFragment.Companion companion = AuthorizationFragment.companion;
        Intrinsics.checkNotNullParameter(textInputLayout, "$this_apply");
        Intrinsics.checkNotNullParameter(authorizationFragment, "this$0");
        // 6 is IME_ACTION_DONE, so other actions do nothing. Because the text is trimmed, an entry
        // made only of spaces counts as blank and sends nothing.
        if (i == 6) {
            boolean z;
            if (InsetsUtils.getTrimmedText(textInputLayout).length() > 0) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                String trimmedText = InsetsUtils.getTrimmedText(textInputLayout);
                authorizationFragment.getViewModel().onAction(new Action.RecoverPassword(trimmedText));
            }
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs.
        return false;
    }
}
