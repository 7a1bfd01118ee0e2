/*
 * Base for external sign-in providers shown in a web dialog. A flow starts at createFlowWith
 * (sign-up) or createLoginFlow (sharing), both of which run requestAuthKey. That method pairs a
 * service authentication result with a freshly fetched request key. ShowDialogAction then builds
 * the authorization URL with buildAuthUri and opens it through showCompleteProfile, whose
 * DialogCallback reports to the listener. startAuth is a separate static path that posts a token
 * and delivers the JSON reply through AuthResultHandler or AuthErrorHandler.
 */
package auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import actions.MatchActionAdapter;

import app.catalog6.ExternalAuthApi;
import app.catalog6.KeyExtractor;
import app.externalauth.AuthDialog;
import app.externalauth.AuthProvider;

import books.ClientConfigRepository;

import io.reactivex.schedulers.Schedulers;

import oi.DownloadsSubscriber;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import locations.FileLocations;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExternalAuthProvider implements AuthProvider {
    public final String id;
    public final String onboardingTitle;
    /**
     * Read by DialogCallback: when true, a retry-capable listener is asked to retry after the
     * dialog is closed, or cancelled for the "library" provider.
     */
    public boolean signUpAllowed;
    public final String title;
    /**
     * Starts true; only setEnabled changes it.
     */
    public boolean enabled = true;

    public ExternalAuthProvider(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str2, "title");
        Intrinsics.checkNotNullParameter(str3, "onboardingTitle");
        this.id = str;
        this.title = str2;
        this.onboardingTitle = str3;
    }

    /**
     * Both handlers run on the main thread because of observeOn. Disposing the returned Disposable
     * before the reply arrives means neither handler is called.
     */
    public static final Disposable startAuth(Service service, String str, String str2, ClientConfigRepository.AuthType authType, boolean z, AuthProvider.AuthProviderListener authProviderListener) {
        Intrinsics.checkNotNullParameter(authType, "type");
        Intrinsics.checkNotNullParameter(authProviderListener, "callback");
        Single u = ExternalAuthApi.authorizeToken(service, str, str2, authType.name(), z).observeOn(AndroidSchedulers.mainThread());
        AuthResultHandler authResultHandler = new AuthResultHandler(authProviderListener);
        return u.subscribe(new ActionFunctionAdapter(authResultHandler, 0), new ConsumerAdapter(new AuthErrorHandler(authProviderListener), 0));
    }

    @Override // app.externalauth.AuthProvider
    public Disposable createFlowWith(Activity activity, Service service, boolean z, String str, AuthProvider.AuthProviderListener authProviderListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(service, "service");
        // This method is not final, so a subclass may replace the sign-up flow; here the caller's
        // flag decides linkToCurrentAccount.
        return requestAuthKey(activity, service, z, ClientConfigRepository.AuthType.signup, str, authProviderListener);
    }

    @Override // app.externalauth.AuthProvider
    public final Disposable createLoginFlow(Activity activity, Service service, AuthProvider.AuthProviderListener authProviderListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(service, "service");
        // Login always sets linkToCurrentAccount and passes no command.
        return requestAuthKey(activity, service, true, ClientConfigRepository.AuthType.sharing, null, authProviderListener);
    }

    public Uri buildAuthUri(Context context, Service service, String str, String str2, ClientConfigRepository.AuthType authType, boolean z, String str3) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(str2, "key");
        Intrinsics.checkNotNullParameter(authType, "authType");
        // Example: with id "library", key "k1", link false and an empty command, the URI carries
        // provider=library, key=k1, authtype, linkToCurrentAccount=false and no command parameter.
        // Null and empty commands are both omitted.
        Uri.Builder buildUpon = Uri.parse(FileLocations.instance.buildUrl(service, str, "ExternalAuth/RequestAuthorization")).buildUpon();
        buildUpon.appendQueryParameter("provider", this.id);
        buildUpon.appendQueryParameter("key", str2);
        buildUpon.appendQueryParameter("authtype", authType.toString());
        buildUpon.appendQueryParameter("linkToCurrentAccount", String.valueOf(z));
        if (!TextUtils.isEmpty(str3)) {
            buildUpon.appendQueryParameter("command", str3);
        }
        Uri build = buildUpon.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    @Override // app.externalauth.AuthProvider
    public final String getId() {
        return this.id;
    }

    @Override // app.externalauth.AuthProvider
    public final String getSubtitle() {
        return this.onboardingTitle;
    }

    @Override // app.externalauth.AuthProvider
    public final String getTitle() {
        return this.title;
    }

    @Override // app.externalauth.AuthProvider
    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Empty and overridable; the dialog flow here reports through DialogCallback rather than
     * activity results.
     */
    @Override // app.externalauth.AuthProvider
    public void onActivityResult(int i, int i2, Intent intent) {
    }

    /**
     * Final and empty, so resetting any provider of this type does nothing.
     */
    @Override // app.externalauth.AuthProvider
    public final void reset() {
    }

    public final Disposable requestAuthKey(Activity activity, Service service, boolean z, ClientConfigRepository.AuthType authType, String str, AuthProvider.AuthProviderListener authProviderListener) {
        // Zips the AuthService result with a fresh request key, then opens the dialog on the main thread
        ServiceAuthCallable serviceAuthCallable = new ServiceAuthCallable(service);
        // Nothing runs until the subscribe below. Then the callable authenticates the service,
        // KeyExtractor maps the request-key reply, and PairFactory pairs the two strings.
        io.reactivex.internal.operators.single.SingleFromCallable authSource = new io.reactivex.internal.operators.single.SingleFromCallable<>(serviceAuthCallable);
        Single requestKey = new LocaleFormatter(service, "ExternalAuth/GetRequestKey").toSingle();
        KeyExtractor keyExtractor = KeyExtractor.INSTANCE;
        io.reactivex.internal.operators.single.SingleMap keySource = new io.reactivex.internal.operators.single.SingleMap<>(requestKey, keyExtractor);
        PairFactory pairFactory = PairFactory.instance;
        // subscribeOn moves the work off the caller's thread; observeOn brings the pair back to
        // the main thread, where the dialog is shown.
        Single single = Single.zip(authSource, keySource, new ZipFunctionAdapter(pairFactory)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ShowDialogAction showDialogAction = new ShowDialogAction(activity, this, service, authType, z, str, authProviderListener);
        DownloadsSubscriber downloadsSubscriber = new DownloadsSubscriber(showDialogAction, 1);
        LogErrorAction logErrorAction = LogErrorAction.instance;
        // Errors from either source go only to LogErrorAction's report; the listener gets no call
        // on that path.
        DispatchAdapter dispatchAdapter = new DispatchAdapter(logErrorAction, 0);
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(downloadsSubscriber, dispatchAdapter);
        single.subscribe(observer);
        // The observer itself is the Disposable, so cancelling it before the pair arrives means no
        // dialog is shown.
        return observer;
    }

    public void showCompleteProfile(Activity activity, String str, String str2, AuthProvider.AuthProviderListener authProviderListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(str2, "key");
        Intrinsics.checkNotNullParameter(authProviderListener, "callback");
        AuthDialog authDialog = new AuthDialog(activity, str, new DialogCallback(authProviderListener, str2, this));
        boolean z = authProviderListener instanceof AuthProvider.AuthProviderRetryListener;
        // A listener of both kinds ends up with the ext cancel listener, because a dialog keeps
        // only the last cancel listener set.
        if (z) {
            authDialog.setOnCancelListener(new ProviderCancelListener(this, authProviderListener));
        }
        if (authProviderListener instanceof AuthProvider.AuthProviderExtListener) {
            authDialog.setOnCancelListener(new CallbackCancelListener(authProviderListener));
        }
        authDialog.matchUrl = "CompleteProfile";
        authDialog.onMatchAction = new MatchActionAdapter(this, 1);
        // Touches outside the dialog do not dismiss it, so it ends only through the dialog's own
        // actions or a cancel.
        authDialog.setCanceledOnTouchOutside(false);
        authDialog.show();
    }

    @Override // app.externalauth.AuthProvider
    public final void setEnabled(boolean z) {
        this.enabled = z;
    }
}
