/*
 * Receives the Auth0 web-login result. On failure it only finishes the fragment. On success it
 * shows a spinner dialog and exchanges the ID token with the server for the default service. It
 * passes the JSON reply through AuthKeyLoginAction into an auth-key login. When that login
 * succeeds it dismisses the spinner and finishes the fragment; on error it only dismisses the
 * spinner, leaving the fragment open.
 */
package dalsanor;

import com.auth0.android.callback.Callback;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import app.account.details.ConsumerAdapter;
import app.catalog6.ExternalAuthApi;
import app.di.AppContainer;
import app.events.ResultFunction;
import app.util.DeviceUtils;

import android.app.AlertDialog;
import android.widget.ProgressBar;

import com.auth0.android.Auth0Exception;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.result.Credentials;
import com.evsanor.dravino.android.core.Service;

import analytics3.SwitchingCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CredentialsCallback implements Callback {
    public final Auth0LoginFragment fragment;

    public CredentialsCallback(Auth0LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Auth0Exception error) {
        // The cast throws ClassCastException if the SDK passes any other Auth0Exception subtype.
        Intrinsics.checkNotNullParameter((AuthenticationException) error, "error");
        this.fragment.finish();
    }

    @Override
    public final void onSuccess(Object item) {
        Credentials result = (Credentials) item;
        Intrinsics.checkNotNullParameter(result, "result");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
        ProgressBar progressBar = new ProgressBar(this.fragment.getActivity());
        float density = DeviceUtils.density;
        // 16 dp in pixels; at density 2.0 this is 32 px on each side.
        int padding = (int)(16 * density);
        progressBar.setPadding(padding, padding, padding, padding);
        AlertDialog alertDialog = builder.setView(progressBar).create();
        alertDialog.show();

        String idToken = result.getIdToken();
        Auth0LoginFragment api = this.fragment;
        Auth0LoginFragment.LoginFragmentCompanion companion = Auth0LoginFragment.companion;
        CompositeDisposable composite = api.subscription;
        Service defaultService = AppContainer.getExistingInstance().getServiceManager().getDefault();
        Single authorization = ExternalAuthApi.authorizeToken(defaultService, "auth0", idToken, "signup", false);
        // Switches to the main thread before the flatMap step and the dialog actions, which touch
        // the activity and its views.
        authorization = authorization.observeOn(AndroidSchedulers.mainThread());
        Function1 action = new AuthKeyLoginAction(this.fragment);
        Single mapped = authorization.flatMap(new ResultFunction(action, 3));
        action = new DismissAndFinishAction(alertDialog, this.fragment);
        SwitchingCallback onSuccess = new SwitchingCallback(action, 1);
        ConsumerAdapter onError = new ConsumerAdapter(new LoginErrorAction(alertDialog), 1);
        // Adding to the fragment's CompositeDisposable ties the request to that container, so
        // disposing it stops the pending login.
        composite.add(mapped.subscribe(onSuccess, onError));
    }
}
