package app.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Binds to the download service and talks to it through Messengers: on connection it registers
 * replyMessenger (code 1); the owner unregisters (code 2) and unbinds when it is done. Messages
 * the service sends back go to the callback on the main thread.
 */
public final class ServiceClient {
    public static final String SERVICE_CLASS = "com.evsanor.dravino.android.core.downloading.DownloadService";

    /** Receives the service's messages; by default they are ignored. */
    public interface Callback {
        default void onServiceMessage(Message message) {
        }
    }

    public final Context context;
    public Callback callback;
    public boolean bound;
    // The service's messenger while connected, null otherwise.
    public Messenger serviceMessenger;
    public final Messenger replyMessenger = new Messenger(new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            Callback current = callback;
            if (current != null) {
                current.onServiceMessage(message);
            }
            return true;
        }
    }));
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            serviceMessenger = new Messenger(binder);
            try {
                Message register = Message.obtain(null, 1);
                register.replyTo = replyMessenger;
                serviceMessenger.send(register);
            } catch (RemoteException e) {
                timber.log.Timber.Forest.e(e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceMessenger = null;
        }
    };

    public ServiceClient(Context context) {
        this.context = context;
    }

    /** Binds to the download service, creating it if needed. */
    public final void bind() {
        bound = context.bindService(new Intent().setClassName(context, SERVICE_CLASS), connection, Context.BIND_AUTO_CREATE);
    }
}
