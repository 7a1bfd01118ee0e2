package app.issue2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;

import app.di.AppContainer;
import app.notification.ServiceClient;

/**
 * Background handler of the library (AppContainer.bgHandler, also reached as
 * AppContainer.backgroundOperationHandler). Library items hand their downloads
 * to the download service through it (enqueue/cancel by row id, sent as messages 3 and 4), and
 * MyLibrary schedules its next refresh here after a sync. Work runs on its own handler thread.
 */
public final class LibraryBackgroundHandler extends Handler {
    /** Delay used by scheduleRefresh when the caller passes a negative delay. */
    public static final long DEFAULT_REFRESH_DELAY = 15 * 60 * 1000L;
    /** While the service is not connected yet, a message is retried after this delay. */
    public static final long RETRY_DELAY = 200L;

    public static final int MSG_REFRESH = 1;
    public static final int MSG_DOWNLOAD = 3;
    public static final int MSG_STOP = 4;

    public ServiceClient client;

    /** The service is bound with the container's application context on first use. */
    public LibraryBackgroundHandler() {
        super(startThread());
    }

    private static android.os.Looper startThread() {
        HandlerThread thread = new HandlerThread("library-background");
        thread.start();
        return thread.getLooper();
    }

    /** Queues the library item with this row id for download. */
    public final void enqueue(long itemId) {
        startDownload(itemId);
    }

    /** Stops the download of the library item with this id. */
    public final void cancel(long itemId) {
        stopDownload(itemId);
    }

    /** Asks the download service to download the library item with this row id. */
    public final void startDownload(long itemId) {
        sendMessage(obtainMessage(MSG_DOWNLOAD, itemId));
    }

    /** Asks the download service to stop the download of the library item with this row id. */
    public final void stopDownload(long itemId) {
        sendMessage(obtainMessage(MSG_STOP, itemId));
    }

    /**
     * Replaces any pending refresh with one after delayMillis; a negative delay means
     * DEFAULT_REFRESH_DELAY.
     */
    public final void scheduleRefresh(long delayMillis) {
        removeMessages(MSG_REFRESH);
        sendEmptyMessageDelayed(MSG_REFRESH, delayMillis < 0 ? DEFAULT_REFRESH_DELAY : delayMillis);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH:
                AppContainer.getExistingInstance().getStoreService().refresh(false);
                break;
            case MSG_DOWNLOAD:
            case MSG_STOP:
                sendToService(msg.what, (Long) msg.obj);
                break;
            default:
                super.handleMessage(msg);
        }
    }

    /** Sends the request to the download service, binding to it first if needed. */
    private void sendToService(int what, long itemId) {
        if (client == null) {
            client = new ServiceClient(AppContainer.getExistingInstance().appContext);
            client.bind();
            if (!client.bound) {
                // The service could not be bound; the request is dropped.
                client = null;
                return;
            }
        }
        if (client.serviceMessenger == null) {
            // Not connected yet: try again shortly, unless a newer request replaced this one.
            sendMessageDelayed(obtainMessage(what, itemId), RETRY_DELAY);
            return;
        }
        try {
            // The service reads the id from arg1.
            client.serviceMessenger.send(Message.obtain(null, what, (int) itemId, 0));
        } catch (RemoteException e) {
            timber.log.Timber.Forest.e(e);
            client.serviceMessenger = null;
            sendMessageDelayed(obtainMessage(what, itemId), RETRY_DELAY);
        }
    }
}
