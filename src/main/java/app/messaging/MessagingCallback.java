/*
 * Receiver for messaging token updates and incoming RemoteMessage objects; onMessage returns a
 * boolean result.
 */
package app.messaging;

import com.google.firebase.messaging.RemoteMessage;

public interface MessagingCallback {

    void onToken(String token);

    boolean onMessage(RemoteMessage message);
}
