/*
 * One-argument callback that looks up the sign-in button in the captured view on every call and
 * has the MoreFragment update it.
 */
package app.home3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;

public final class SignInButtonBinder extends Lambda implements Function1 {
    public final MoreFragment owner;
    public final View view;

    public SignInButtonBinder(MoreFragment owner, View view) {
        super(1);
        this.owner = owner;
        this.view = view;
    }

    @Override
    public Object invoke(Object o) {
        // The value is cast but never read, so a non-Boolean argument still throws
        // ClassCastException.
        Boolean signedIn = (Boolean) o;
        View view = this.view;
        // findViewById returns null when the view has no such id, and that null is passed on as
        // is.
        TextView button = (TextView) view.findViewById(R.id.sign_in_button);
        owner.updateSignInButton(button);
        return Unit.INSTANCE;
    }
}
