package ob;

import app.messaging.MessagingCallback;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener of the Firebase token request: hands the current push token to the messaging
 * callback, as a later token delivery would.
 */
public final class PushTokenListener implements OnSuccessListener<String> {
    public final MessagingCallback callback;

    public PushTokenListener(MessagingCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String token) {
        this.callback.onToken(token);
    }
}
