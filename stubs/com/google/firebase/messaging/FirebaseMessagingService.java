// Stand-in for com.google.firebase:firebase-messaging (FirebaseMessagingService), which no registry here serves.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base of the app's push receiver: subclasses handle incoming messages and new tokens. */
public class FirebaseMessagingService extends Service {

    public FirebaseMessagingService() {
    }

    /** Called for each message received. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the registration token changes. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
