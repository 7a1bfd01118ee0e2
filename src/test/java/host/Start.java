package host;

import java.io.File;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import vendorserver.VendorServer;

/**
 * The README's start: the vendor-server stand-in on its default data and port (where the app's
 * settings point), then the app as Android starts it, App and then Main, under Robolectric (the
 * host, see {@link StartRun}). The optional argument, a deep link, becomes Main's intent data.
 * Exits 0 when Main started.
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) throws Exception {
        VendorServer server = VendorServer.start(VendorServer.DEFAULT_PORT, new File(VendorServer.DEFAULT_DATA));
        System.setProperty(StartRun.LINK, args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(Request.method(StartRun.class, "start"));
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
