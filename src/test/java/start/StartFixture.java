package start;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.StorageUtils;
import com.evsanor.dravino.android.oem.Main;

import app.authorization.collect.AuthorizationFragment;
import app.home4.HomeFragment;
import app.onboarding2.OemOnboardingFragment;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.function.BooleanSupplier;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import testserver.LocalServer;
import testserver.TestHost;

/** Shared setup of the start tests: the vendor's replies a first run needs, and bounded waits. */
final class StartFixture {

    private StartFixture() {
    }

    /**
     * Replies for device registration (register-device, get-base-urls), the device's social profile
     * and the catalog's latest issues (the start waits for the catalog while it loads).
     */
    static void serveRegistration(LocalServer server) {
        server.xml("register-device", "<response><error-code>0</error-code><activation-number>123</activation-number>"
                + "<activation-id>ACT1</activation-id><service-url>" + server.url("services") + "</service-url>"
                + "<service-name>eldoradonewstimes</service-name><display-service-name>Eldorado</display-service-name>"
                + "</response>");
        server.xml("get-base-urls", "<response><error-code>0</error-code><service name='web'><url>"
                + server.url("web/") + "</url></service></response>");
        server.xml("get-latest-issue-info", "<response><error-code>0</error-code><cids></cids></response>");
        server.rest("web/social/get", "{\"UserId\":\"u1\"}");
        server.rest("services/social/get", "{\"UserId\":\"u1\"}");
    }

    /** A registered device account of the app's service, with its REST base on the server, known to the service manager. */
    static Service addDeviceService(LocalServer server) {
        Service service = addService("eldoradonewstimes", 4242L, "ACT1", "123", Service.AccountType.DeviceAccount);
        service.token = server.url("web/");
        return service;
    }

    /** A service of the given name, id, activation and account type, known to the service manager. */
    static Service addService(String name, long id, String activationId, String phone, Service.AccountType type) {
        Service service = new Service();
        service.name = name;
        service.activationId = activationId;
        service.phone = phone;
        service.accountType = type;
        service.id = id;
        ServiceManager manager = AppContainer.getExistingInstance().getServiceManager();
        manager.services.put(service.getName(), service);
        manager.updateKeysHash();
        return service;
    }

    /** A device with its shared storage mounted (no internal-memory question). */
    static void prepareDevice() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StorageUtils.refreshStorageState();
    }

    /** Main activities started by a test; AppStateRule ends them, as they listen on app-wide buses. */
    static final List<ActivityController<Main>> started = new ArrayList<>();

    /** Starts Main on a prepared device. */
    static Main startMain() {
        return startController().get();
    }

    static ActivityController<Main> startController() {
        prepareDevice();
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        started.add(controller);
        return controller;
    }

    /** A returning user (device service registered, terms accepted) started on Home. */
    static Main returningUserAtHome(LocalServer server) {
        serveRegistration(server);
        addDeviceService(server);
        passedFirstRun();
        Main main = startMain();
        waitFor("home", () -> main.getRouterFragment().getTopBaseFragment() instanceof HomeFragment);
        return main;
    }

    /** What a first run leaves in the state preferences: the terms accepted, the login splash shown once, the splash passed. */
    static void passedFirstRun() {
        AppContainer.getExistingInstance().getUserSettings().statePrefs.edit().putBoolean("GdprAccepted", true)
                .putLong("last_time_splash_login_shown", System.currentTimeMillis()).putBoolean("is_splash_passed", true).commit();
    }

    /** A first run's onboarding pick, continued with what is picked, and the sign-up it leads to, skipped. */
    static void passOnboarding(Main main) {
        waitFor("the pick", () -> main.dialogRouterFragment.getTopFragment() instanceof OemOnboardingFragment);
        main.dialogRouterFragment.getTopFragment().requireView().findViewById(R.id.oem_onboarding_continue_button).performClick();
        waitFor("the sign-up", () -> main.getRouterFragment().getTopFragment() instanceof AuthorizationFragment);
        main.getRouterFragment().getTopFragment().requireView().findViewById(R.id.skip_button).performClick();
    }

    /** Polls up to 20 s (the start runs several server round trips), running the main looper in between. */
    static void waitFor(String what, BooleanSupplier condition) {
        assertTrue("timed out waiting for " + what, TestHost.await(20_000, 0, condition));
    }
}
