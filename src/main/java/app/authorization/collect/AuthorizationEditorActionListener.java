/*
 * Submits the sign-in form from the keyboard. When the Done action fires and both the user name
 * and the password pass the validator, it asks the fragment to validate its inputs.
 */
package app.authorization.collect;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import com.evsanor.dravino.android.accounts.databinding.AuthorizationFormBinding;
import app.di.PremiumSkuValidator;
import app.ui.util.InsetsUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AuthorizationEditorActionListener implements TextView.OnEditorActionListener {
    public final AuthorizationFragment this$0;

    public AuthorizationEditorActionListener(AuthorizationFragment authorizationFragment) {
        this.this$0 = authorizationFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        AuthorizationFragment authorizationFragment = this.this$0;
        AuthorizationFragment.Companion companion = AuthorizationFragment.companion;
        Intrinsics.checkNotNullParameter(authorizationFragment, "this$0");
        // The binding is a late-initialised property, so reading it before the view is bound
        // throws UninitializedPropertyAccessException; the throw null after that call is never
        // reached.
        AuthorizationFormBinding authorizationForm = authorizationFragment.authorizationForm;
        if (authorizationForm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authorizationForm");
            throw null;
        }
        TextInputLayout userNameInput = authorizationForm.authorizationUserName;
        // Both fields must be filled before the sign-in is submitted
        boolean filled = true;
        if (PremiumSkuValidator.isValid(InsetsUtils.getTrimmedText(userNameInput))) {
            AuthorizationFormBinding form = authorizationFragment.authorizationForm;
            if (form == null) {
                Intrinsics.throwUninitializedPropertyAccessException("authorizationForm");
                throw null;
            }
            // The password is checked only after the user name passes. A failing user name sets
            // filled to false without the password ever being read.
            if (!PremiumSkuValidator.isValid(InsetsUtils.getTrimmedText(form.authorizationPassword))) {
                filled = false;
            }
        } else {
            filled = false;
        }
        // 6 is EditorInfo.IME_ACTION_DONE, so Next or any other action never submits, even when
        // both fields are filled.
        if (i == 6 && filled) {
            authorizationFragment.validateInputs();
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs.
        return false;
    }
}
