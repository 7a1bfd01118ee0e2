package testserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.access.NetworkUtils;
import app.di.AppContainer;
import app.notification.ServiceClient;

import com.evsanor.dravino.android.core.downloading.DownloadService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * bindService reaches a new download service of the app, as the platform does, and the library's
 * handler binds it afresh (the client of an earlier test is put back afterwards); downloads run over
 * Wi-Fi (the Wi-Fi-only setting is on by default; the AppState rule puts the network back).
 */
public class DownloadServiceBinding extends ExternalResource {

    private final AppContainer app = AppContainer.getExistingInstance();
    private ServiceClient savedClient;
    public ServiceController<DownloadService> downloads;

    @Override
    protected void before() {
        savedClient = app.bgHandler.client;
        app.bgHandler.client = null;
        downloads = Robolectric.buildService(DownloadService.class).create();
        Application context = (Application) app.appContext;
        shadowOf(context).setComponentNameAndServiceForBindService(
                new ComponentName(context, DownloadService.class), downloads.get().onBind(null));
        ConnectivityManager connectivity = (ConnectivityManager) NetworkUtils.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Override
    protected void after() {
        app.bgHandler.client = savedClient;
        downloads.destroy();
    }
}
