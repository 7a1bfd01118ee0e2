/*
 * Success step of requestAuthKey. It receives the pair of authentication result and request key,
 * builds the authorization URL with buildAuthUri, and opens it through showCompleteProfile, using
 * the flow settings captured at construction.
 */
package auth;

import android.app.Activity;

import com.evsanor.dravino.android.core.Service;

import app.externalauth.AuthProvider;

import books.ClientConfigRepository;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowDialogAction extends Lambda implements Function1 {
    public final Activity activity;
    public final String command;
    public final AuthProvider.AuthProviderListener listener;
    public final boolean linkToCurrentAccount;
    public final ExternalAuthProvider provider;
    public final ClientConfigRepository.AuthType authType;
    public final Service service;

    @Override // sr.Function1
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "pair");
        // The first value is the authentication result, which buildAuthUri passes with the service
        // to FileLocations.buildUrl. The second is the request key, which becomes the key query
        // parameter and the key later reported by DialogCallback.onFinished.
        String str = (String) pair.getFirst();
        String str2 = (String) pair.getSecond();
        // If the activity is already finishing, no dialog is shown and the listener receives no
        // call.
        if (!this.activity.isFinishing()) {
            String uri = this.provider.buildAuthUri(this.activity, this.service, str, str2, this.authType, this.linkToCurrentAccount, this.command).toString();
            Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
            this.provider.showCompleteProfile(this.activity, uri, str2, this.listener);
        }
        return Unit.INSTANCE;
    }

    public ShowDialogAction(Activity activity, ExternalAuthProvider externalAuthProvider, Service service, ClientConfigRepository.AuthType authType, boolean z, String str, AuthProvider.AuthProviderListener authProviderListener) {
        super(1);
        this.activity = activity;
        this.provider = externalAuthProvider;
        this.service = service;
        this.authType = authType;
        this.linkToCurrentAccount = z;
        this.command = str;
        this.listener = authProviderListener;
    }
}
