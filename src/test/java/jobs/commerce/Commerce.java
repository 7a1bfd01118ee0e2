package jobs.commerce;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.function.BooleanSupplier;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;

import app.di.AppContainer;
import testserver.LocalServer;
import testserver.TestHost;

/** Shared setup of the purchase and subscription job tests. */
final class Commerce {

    private Commerce() {
    }

    /** A plain activity with a MaterialComponents theme to host screens and dialogs. */
    static AppCompatActivity host() {
        return TestHost.activity(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar).get();
    }

    /** Adds the fragment to the activity's content and runs the transaction. */
    static <T extends Fragment> T show(AppCompatActivity activity, T fragment) {
        return TestHost.add(activity, android.R.id.content, fragment);
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static boolean await(BooleanSupplier condition) {
        return TestHost.await(condition);
    }

    /**
     * A device-account service under the app's own name (so it is the default), whose XML
     * commands go to server.url("services") and REST requests to server.url("api/").
     */
    static Service addService(LocalServer server) {
        Service service = new Service();
        service.name = AppContainer.getExistingInstance().generalInfo.serviceName;
        service.activationId = "act-1";
        service.phone = "77";
        service.accountType = Service.AccountType.DeviceAccount;
        service.id = 4242L;
        service.url = server.url("services");
        service.token = server.url("api/");
        ServiceManager manager = AppContainer.getExistingInstance().getServiceManager();
        manager.services.put(service.getName(), service);
        manager.updateKeysHash();
        return service;
    }

    static void removeService(Service service) {
        TestHost.removeService(service);
    }

    /**
     * Points the OkHttp XML client (ServiceClient, through ServerConfig's "Productive" entry) at the
     * local server; returns the entry to restore.
     */
    static String pointServiceClient(LocalServer server) {
        AppContainer.getExistingInstance().userProfileRepositoryProvider.get();
        return app.service.ServerConfig.instance.servers.put("Productive", server.url("services"));
    }

    static void restoreServiceClient(String saved) {
        if (app.service.ServerConfig.instance != null) app.service.ServerConfig.instance.servers.put("Productive", saved);
    }
}
