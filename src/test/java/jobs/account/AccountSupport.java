package jobs.account;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.di.AppContainer;
import testserver.LocalServer;

/** Shared setup of the account and purchase job tests. */
final class AccountSupport {

    private AccountSupport() {
    }

    /** A plain AppCompat activity to host screens and dialogs. */
    static AppCompatActivity host() {
        return host(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    }

    /** The same with another AppCompat theme, e.g. the app's Theme.Dravino for screens of Material views. */
    static AppCompatActivity host(int theme) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(theme);
        return controller.setup().get();
    }

    /** Adds the fragment to the activity's content and runs the transaction. */
    static <T extends Fragment> T show(AppCompatActivity activity, T fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "job").commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** A view model of the account screens as the DI graph's view-model factory creates it. */
    static <T extends androidx.lifecycle.ViewModel> T viewModel(AppCompatActivity owner, Class<T> type) {
        app.di4.AppComponentImpl component = (app.di4.AppComponentImpl) app.di4.AppComponent.Holder.get();
        return new androidx.lifecycle.ViewModelProvider(owner, component.mapProvider.get()).get(type);
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static boolean await(BooleanSupplier condition) {
        return testserver.TestHost.await(condition);
    }

    /** The app's own service name, under which a sign-in becomes the default service. */
    static String serviceName() {
        return AppContainer.getExistingInstance().generalInfo.serviceName;
    }

    static ServiceManager services() {
        return AppContainer.getExistingInstance().getServiceManager();
    }

    /**
     * Replies the server gives around a registration: get-base-urls naming the REST base
     * server.url("api/") and the user-info calls a registration waits for.
     */
    static void serveRegistration(LocalServer server, String registerCommand, String serviceName) {
        server.xml(registerCommand, "<response><error-code>0</error-code>"
                + "<service-name display-service-name='Daily'>" + serviceName + "</service-name>"
                + "<activation-number>A-1</activation-number><activation-id>7</activation-id><service-url>" + server.url("services") + "</service-url>"
                + "<user-name>reader@example.com</user-name>"
                + "<user-profile><first-name>Ann</first-name><last-name>Reader</last-name>"
                + "<account-number>42</account-number></user-profile></response>");
        server.xml("get-base-urls", "<response><error-code>0</error-code><service name='web'><url>"
                + server.url("api/") + "</url></service></response>");
        server.rest("/api/v1/accounts/current", "{\"firstName\":\"Ann\",\"lastName\":\"Reader\",\"email\":\"reader@example.com\"}");
        server.rest("/api/social/get", "{}");
    }

    /** A registered user service cached and stored as a registration leaves it. */
    static Service signedIn(LocalServer server, String name) {
        serveRegistration(server, "register-by-key", name);
        try {
            return AppContainer.getExistingInstance().getDataHelper().registerByKey(null, name, "key", "Phone");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The local server of the account tests; afterwards the service signed in under the app's own
     * name is dropped and the XML client {@link #pointServiceClient} moved is put back.
     */
    static final class Server extends LocalServer {
        private boolean pointed;
        private String savedClient;

        @Override
        protected void before() throws java.io.IOException {
            super.before();
            // The app's first requests go to its default address; with nothing there the XML
            // client moves on to its next server, away from "Productive" (this server).
            app.catalog6.ServerRequest.currentServer = "Productive";
        }

        /**
         * Points the OkHttp XML client (ServiceRequestTask, through ServerConfig's "Productive" entry,
         * the relative server_path otherwise) at this server.
         */
        void pointServiceClient() {
            AppContainer.getExistingInstance().userProfileRepositoryProvider.get();
            savedClient = app.service.ServerConfig.instance.servers.put("Productive", url("services"));
            pointed = true;
        }

        @Override
        protected void after() {
            if (pointed) app.service.ServerConfig.instance.servers.put("Productive", savedClient);
            forget(serviceName());
            super.after();
        }
    }

    /** Drops the services a test signed in (cache, row, preferences). */
    static void forget(String... names) {
        for (String name : names) {
            if (services().get(name) != null) services().remove2(name, false);
        }
    }
}
