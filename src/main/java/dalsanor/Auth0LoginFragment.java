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

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.provider.AuthenticationActivity;
import com.evsanor.eldoradonewstimes.android.R;

import gr.d0_2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import x4.j_2;
import x4.m_2;
import x4.p_2;

import yu.s;

public final class Auth0LoginFragment extends BaseFragment {
    public static final LoginFragmentCompanion companion = new LoginFragmentCompanion();
    public AppConfig appSettings;
    public final u4.a_2 account;
    public DeviceIdentifier config;

    public Auth0LoginFragment() {
        AppConfig appConfiguration = AppContainer.getExistingInstance().getAppConfiguration();
        this.appSettings = appConfiguration;
        AppConfig.OemBuildParams oemBuildParams = appConfiguration.oemBuildParams;
        this.account = new u4.a_2(oemBuildParams.auth0ClientId, oemBuildParams.auth0Domain);
        this.config = AppContainer.getExistingInstance().deviceIdentifier;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return new FrameLayout(this.requireContext());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AppConfig.OemBuildParams oemBuildParams = this.appSettings.oemBuildParams;
        String audience = oemBuildParams.auth0Audience;
        String scope = oemBuildParams.auth0Scope;
        u4.a_2 account = this.account;
        p_2 authProvider = p_2.a;
        Intrinsics.checkNotNullParameter(account, "account");
        p_2.a_2 authProviderBuilder = new p_2.a_2(account);
        // Fall back to the default OpenID scopes when none is configured
        boolean isEmpty = scope.length() == 0;
        if (isEmpty) {
            scope = "openid profile email";
        }
        authProviderBuilder.b.put("scope", scope);

        if (audience.length() > 0) {
            authProviderBuilder.b.put("audience", audience);
        }

        String scheme = this.requireActivity().getString(R.string.scheme);
        Intrinsics.checkNotNullExpressionValue(scheme, "getString(...)");
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowercaseScheme = scheme.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowercaseScheme, "this as java.lang.String).toLowerCase(locale)");
        if (!Intrinsics.areEqual(scheme, lowercaseScheme)) {
            Log.w(p_2.b, "Please provide the scheme in lowercase and make sure it's the same configured in the intent filter. Android expects the scheme to be lowercase.");
        }

        authProviderBuilder.d = scheme;
        Context activityContext = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activityContext, "requireActivity(...)");
        CredentialsCallback authCallback = new CredentialsCallback(this);
        p_2.c = null;

        if (authProviderBuilder.f.a(activityContext.getPackageManager()) == null) {
            authCallback.a(new AuthenticationException("a0.browser_not_available", "No compatible Browser application is installed."));
        } else {
            j_2 authRequest = new j_2(account, authCallback, authProviderBuilder.b, authProviderBuilder.f);
            LinkedHashMap headers = authProviderBuilder.c;
            Intrinsics.checkNotNullParameter(headers, "headers");
            authRequest.e.putAll(headers);
            authRequest.h = null;
            authRequest.i = null;
            authRequest.j = TextUtils.isEmpty(null) ? authRequest.g.a.b() : null;
            p_2.c = authRequest;
            if (authProviderBuilder.e == null) {
                authProviderBuilder.e = x4.d_2.a(authProviderBuilder.d, activityContext.getApplicationContext().getPackageName(), account.b());
            }

            String redirectUrl = authProviderBuilder.e;
            Intrinsics.checkNotNull(redirectUrl);
            Map parameters = authRequest.d;
            Intrinsics.checkNotNullParameter(parameters, "parameters");
            String requestedScope;
            if (parameters.containsKey("scope")) {
                requestedScope = androidx.window.layout.d_2.p((String) d0_2.q(parameters, "scope"));
            } else {
                requestedScope = "openid profile email";
            }

            parameters.put("scope", requestedScope);
            Map headers2 = authRequest.e;
            if (authRequest.h == null) {
                authRequest.h = new m_2(authRequest.g, redirectUrl, headers2);
            }

            m_2 codeChallenge = authRequest.h;
            Intrinsics.checkNotNull(codeChallenge);
            String challenge = codeChallenge.d;
            Intrinsics.checkNotNullExpressionValue(challenge, "codeChallenge");
            parameters.put("code_challenge", challenge);
            parameters.put("code_challenge_method", "S256");
            Log.v("j", "Using PKCE authentication flow");
            parameters = authRequest.d;
            parameters.put("auth0Client", authRequest.a_6.c.b);
            parameters.put("client_id", authRequest.a_6.a_6);
            parameters.put("redirect_uri", redirectUrl);
            parameters = authRequest.d;
            j_2.a_2 encoder = j_2.k;
            String state = encoder.b((String) parameters.get("state"));
            String nonce = encoder.b((String) parameters.get("nonce"));
            parameters.put("state", state);
            parameters.put("nonce", nonce);
            s domain = authRequest.a_6.b;
            Intrinsics.checkNotNull(domain);
            s.a_2 urlBuilder = domain.f();
            urlBuilder.a("authorize");

            Uri.Builder builder = Uri.parse(urlBuilder.d().i).buildUpon();
            Set<Map.Entry> entries = (Set<Map.Entry>) authRequest.d.entrySet();
            Iterator entryIterator = entries.iterator();

            while(entryIterator.hasNext()) {
                Map.Entry element = (Map.Entry)entryIterator.next();
                String key = (String)element.getKey();
                String value = (String)element.getValue();
                builder.appendQueryParameter(key, value);
            }

            Uri uri = builder.build();
            Log.d("j", "Using the following Authorize URI: " + uri);
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            AuthenticationActivity.d.a(activityContext, uri, authRequest.c, authRequest.f);
        }
    }

    public static final class LoginFragmentCompanion {
    }
}
