/*
 * Runs an Auth0 browser login once its empty view exists. The constructor pulls app config and
 * device info from the app container and builds the Auth0 account from the OEM client id and
 * domain. onViewCreated sets the scope, the optional audience and the redirect scheme, then starts
 * web auth. CredentialsCallback receives the result and either continues the sign-in or finishes
 * this fragment.
 */
package dalsanor;

import app.config.AppConfig;
import app.config.DeviceIdentifier;
import app.di.AppContainer;
import app.fragments.BaseFragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.auth0.android.Auth0;
import com.auth0.android.provider.WebAuthProvider;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class Auth0LoginFragment extends BaseFragment {
    public static final LoginFragmentCompanion companion = new LoginFragmentCompanion();
    public AppConfig appSettings;
    public final Auth0 account;
    public DeviceIdentifier config;

    /**
     * Requires the AppContainer to exist already; the client id and domain are read once here, so
     * the account keeps them for the fragment's lifetime.
     */
    public Auth0LoginFragment() {
        AppConfig appConfiguration = AppContainer.getExistingInstance().getAppConfiguration();
        this.appSettings = appConfiguration;
        AppConfig.OemBuildParams oemBuildParams = appConfiguration.oemBuildParams;
        this.account = new Auth0(oemBuildParams.auth0ClientId, oemBuildParams.auth0Domain);
        this.config = AppContainer.getExistingInstance().generalInfo;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // No layout is inflated; the login itself appears in the browser that start opens.
        return new FrameLayout(this.requireContext());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AppConfig.OemBuildParams oemBuildParams = this.appSettings.oemBuildParams;
        String audience = oemBuildParams.auth0Audience;
        String scope = oemBuildParams.auth0Scope;
        Auth0 account = this.account;
        Intrinsics.checkNotNullParameter(account, "account");
        WebAuthProvider.Builder authProviderBuilder = WebAuthProvider.login(account);
        // Fall back to the default OpenID scopes when none is configured
        boolean isEmpty = scope.length() == 0;
        if (isEmpty) {
            scope = "openid profile email";
        }
        authProviderBuilder.withScope(scope);

        // An empty audience is left unset, so the builder's default applies.
        if (audience.length() > 0) {
            authProviderBuilder.withAudience(audience);
        }

        // The redirect scheme comes from a string resource and must match the app's intent filter
        // for the browser result to return to this app.
        String scheme = this.requireActivity().getString(R.string.scheme);
        Intrinsics.checkNotNullExpressionValue(scheme, "getString(...)");
        // The builder warns when the scheme is not lowercase: Android expects the scheme of the
        // intent filter in lowercase.
        authProviderBuilder.withScheme(scheme);
        Context activityContext = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activityContext, "requireActivity(...)");
        // The callback keeps this fragment so it can finish it, or reach its subscriptions and
        // config, when the login result arrives.
        CredentialsCallback authCallback = new CredentialsCallback(this);
        // With no compatible browser the callback gets an AuthenticationException
        // "a0.browser_not_available". Otherwise the authorize URL is opened with the PKCE code
        // challenge (S256), state, nonce, client id and redirect URI.
        authProviderBuilder.start(activityContext, authCallback);
    }

    public static final class LoginFragmentCompanion {
    }
}
