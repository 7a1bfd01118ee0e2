/*
 * Checks that ConnectivityChangeReceiver publishes connectivity to
 * NetworkUtils.connectivitySubject. It publishes the state read from the ConnectivityManager on
 * each broadcast, or false whenever offline mode is on. NetworkUtils holds this in static fields,
 * so setUp gives it the application context, offline mode off and a new BehaviorSubject. tearDown
 * clears them again so nothing leaks into other tests. The network is faked through Robolectric's
 * shadow of the ConnectivityManager.
 */
package app.access;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.subjects.BehaviorSubject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

import testserver.AppState;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectivityChangeReceiverTest {

    @Rule public AppState state = new AppState();

    private Context context;
    private ConnectivityManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkUtils.context = context;
        NetworkUtils.offlineMode = false;
        NetworkUtils.connectivitySubject = BehaviorSubject.create();
    }

    @After
    public void tearDown() {
        NetworkUtils.context = null;
        NetworkUtils.offlineMode = false;
        NetworkUtils.connectivitySubject = null;
    }

    /**
     * Installs an available Wi-Fi network whose coarse state is CONNECTED only for the CONNECTED
     * detailed state, and DISCONNECTED otherwise.
     */
    private void setNetwork(NetworkInfo.DetailedState state) {
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state,
                ConnectivityManager.TYPE_WIFI, 0, true, state == NetworkInfo.DetailedState.CONNECTED
                        ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void broadcastPublishesStateReadAfresh() {
        ConnectivityChangeReceiver receiver = new ConnectivityChangeReceiver();
        setNetwork(NetworkInfo.DetailedState.CONNECTED);
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // BehaviorSubject.getValue returns the latest published value, so each assertion sees the
        // result of the broadcast just before it.
        assertEquals(Boolean.TRUE, NetworkUtils.connectivitySubject.getValue());

        setNetwork(NetworkInfo.DetailedState.DISCONNECTED);
        // The same receiver answers the second broadcast with the new state, so nothing is kept
        // from the first.
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(Boolean.FALSE, NetworkUtils.connectivitySubject.getValue());
    }

    @Test
    public void offlineBuildAlwaysPublishesOffline() {
        setNetwork(NetworkInfo.DetailedState.CONNECTED);
        NetworkUtils.offlineMode = true;
        // The intent carries no action, yet the new subject still gets a value, and offline mode
        // wins over the connected network.
        new ConnectivityChangeReceiver().onReceive(context, new Intent());
        assertEquals(Boolean.FALSE, NetworkUtils.connectivitySubject.getValue());
    }
}
