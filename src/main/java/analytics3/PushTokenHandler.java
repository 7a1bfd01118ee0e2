/*
 * Connects the app's messaging callback to Braze. Incoming Firebase messages go to Braze only when
 * Braze recognizes them as its own push. New push tokens go to BrazeAnalytics.putStringIfChanged
 * under the key pushToken, together with a TokenRegistration callback that registers the token
 * with Braze when invoked.
 */
package analytics3;

import android.content.Context;
import android.content.SharedPreferences;

import com.braze.Braze;
import com.braze.push.BrazeFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.messaging.MessagingCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PushTokenHandler implements MessagingCallback {
    public final Context context;
    public final SharedPreferences prefs;

    public PushTokenHandler(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.prefs = sharedPreferences;
    }

    /**
     * An inner, non-static class, so it reads the outer handler's context when invoked.
     */
    final class TokenRegistration extends Lambda<Unit> implements Function0<Unit> {
        final String $token;

        TokenRegistration(String token) {
            super(0);
            this.$token = token;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Unit invoke() {
            Braze.Companion companion = Braze.Companion;
            // The Braze instance is looked up from the context at invoke time instead of being
            // captured when the callback is built.
            Braze instance = companion.getInstance(PushTokenHandler.this.context);
            instance.setRegisteredPushToken(this.$token);
            return Unit.INSTANCE;
        }
    }

    @Override // app.messaging.MessagingCallback
    public final boolean onMessage(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "message");
        BrazeFirebaseMessagingService.Companion companion = BrazeFirebaseMessagingService.Companion;
        // Non-Braze messages return false without being handled. The result is true only when
        // Braze also reports that it handled the message.
        return companion.isBrazePushNotification(remoteMessage) && companion.handleBrazeRemoteMessage(this.context, remoteMessage);
    }

    @Override // app.messaging.MessagingCallback
    public final void onToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // This method does not call the callback itself. Whether and when registration happens is
        // left to putStringIfChanged.
        BrazeAnalytics.Companion.putStringIfChanged(this.prefs, "pushToken", token, new TokenRegistration(token));
    }
}
