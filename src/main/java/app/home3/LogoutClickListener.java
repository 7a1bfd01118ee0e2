package app.home3;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.auth.LogoutCallback;
import analytics3.ReactiveConsumer;
import app.account.details.FunctionConsumer;
import app.services.ServiceCallable;

import com.auth0.android.Auth0;
import com.auth0.android.provider.WebAuthProvider;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Logout button handler. If an Auth0 client id is set, it opens the Auth0 logout page. In every
 * case it then runs ServiceCallable and restores the views through ServiceLoadedCallback or
 * ErrorCallback.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final MoreFragment fragment;

    public LogoutClickListener(MoreFragment moreFragment, TextView messageTextView,
                        ProgressBar progressBar) {
        fragment = moreFragment;
        messageView = messageTextView;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View view) {
        final MoreFragment fragment = this.fragment;
        TextView messageView = this.messageView;
        ProgressBar progressBar = this.progressBar;
        // Ends the Auth0 browser session when an Auth0 client id is configured
        if (fragment.appConfig.oemBuildParams.auth0ClientId.length() > 0) {

            Auth0 account = new Auth0(fragment.appConfig.oemBuildParams.auth0ClientId, fragment.appConfig.oemBuildParams.auth0Domain);
            Context activity = fragment.requireActivity();

            String scheme = activity.getString(R.string.scheme);
            // The library warns about a mixed-case scheme but still uses it as given, so it must
            // already match the intent filter scheme. Without a browser the callback gets a
            // browser_not_available error; otherwise the browser opens the domain's v2/logout page
            // with auth0Client and client_id and a return URL built from the scheme, package name
            // and domain. The local steps below run in both cases.
            LogoutCallback callback = new LogoutCallback();
            WebAuthProvider.logout(account).withScheme(scheme).start(activity, callback);
        }
        // These steps run whether the browser logout started, failed or was skipped because no
        // client id was set.
        messageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        CompositeDisposable compositeDisposable = fragment.disposables;
        ServiceCallable callable = new ServiceCallable(fragment, 1);
        Single single = new SingleFromCallable<>(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ServiceLoadedCallback handler = new ServiceLoadedCallback(fragment, messageView,
                progressBar);

        // Success and error both end in MoreFragment.swapVisibility with the same message and
        // progress views.
        ReactiveConsumer consumer7 = new ReactiveConsumer(handler, 7);
        ErrorCallback errorHandler = new ErrorCallback(fragment, messageView,
                progressBar);

        FunctionConsumer consumer8 = new FunctionConsumer(errorHandler, 7);
        ConsumerSingleObserver consumerObserver2 = new ConsumerSingleObserver<>(consumer7, consumer8);
        single.subscribe(consumerObserver2);

        compositeDisposable.add(consumerObserver2);
    }
}
