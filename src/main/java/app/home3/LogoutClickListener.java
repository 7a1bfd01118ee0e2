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

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.provider.AuthenticationActivity;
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

            u4.a_2 account = new u4.a_2(fragment.appConfig.oemBuildParams.auth0ClientId, fragment.appConfig.oemBuildParams.auth0Domain);
            x4.p_2 logoutProvider = x4.p_2.a;
            Context activity = fragment.requireActivity();
            x4.p_2.b_2 builder = new x4.p_2.b_2(account);

            String scheme = activity.getString(R.string.scheme);
            Intrinsics.checkNotNullExpressionValue(scheme, "getString(...)");
            String lowerCase = scheme.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            // A mixed-case scheme only logs a warning and is still used as given, so it must
            // already match the intent filter scheme.
            if (!scheme.equals(lowerCase)) {
                Log.w(x4.p_2.b, "Please provide the scheme in lowercase and make sure it's the same configured in the intent filter. Android expects the scheme to be lowercase.");
            }

            builder.b = scheme;
            LogoutCallback callback = new LogoutCallback();
            x4.p_2.c = null;
            // If no browser can open the URI, the callback gets a browser_not_available error and
            // no logout URI is built. The local steps below still run.
            if (builder.d.a(activity.getPackageManager()) == null) {
                callback.a(new AuthenticationException("a0.browser_not_available", "No compatible Browser application is installed."));
            } else {
                // A return URL is built from the scheme, package name and account only if the
                // builder has none yet.
                if (builder.c == null) {
                    builder.c = x4.d_2.a(builder.b, activity.getApplicationContext().getPackageName(), account.b());
                }
                String returnToUrl = builder.c;
                Intrinsics.checkNotNull(returnToUrl);
                x4.i_2 logoutManager = new x4.i_2(account, callback, returnToUrl, builder.d);
                x4.p_2.c = logoutManager;
                Map map = logoutManager.d;
                // The URI is the domain URL with path v2/logout plus one query parameter per map
                // entry, in the map's iteration order. This includes auth0Client and client_id.
                map.put("auth0Client", logoutManager.a.c.b);
                map.put("client_id", logoutManager.a.a_6);
                yu.s domainUrl = logoutManager.a.b;
                Intrinsics.checkNotNull(domainUrl);
                yu.s.a_2 urlBuilder = domainUrl.f();
                urlBuilder.a("v2");
                urlBuilder.a("logout");
                Uri.Builder buildUpon = Uri.parse(urlBuilder.d().i).buildUpon();
                for (Map.Entry entry : (Set<Map.Entry>) logoutManager.d.entrySet()) {
                    buildUpon.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                }
                Uri build = buildUpon.build();
                Log.d("i", "Using the following Logout URI: " + build);
                Intrinsics.checkNotNullExpressionValue(build, "uri");
                AuthenticationActivity.d.a(activity, build, logoutManager.c, logoutManager.e);
            }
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
