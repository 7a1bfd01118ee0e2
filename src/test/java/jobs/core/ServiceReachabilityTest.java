/*
 * Checks reachability with one service at an answering server and one at a dead URL. After
 * forceRefresh, polling isReachable must end with only the answering service reachable. The
 * lower-level isOnline check must count any reply, even an error reply, as online, and must send
 * one ping per reachable service. tearDown removes both services so the next test starts from its
 * own set.
 */
package jobs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceReachability;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.AppState;
import testserver.LocalServer;

// Service reachability: the container's ServiceReachability pings each service's server and
// publishes the services that answered.
@RunWith(RobolectricTestRunner.class)
public class ServiceReachabilityTest {

    @Rule public AppState state = new AppState();

    @Rule public LocalServer server = new LocalServer();

    private Service up;
    private Service down;

    @After
    public void tearDown() {
        // Each removal is guarded because a test may fail before its services are added.
        if (up != null) CoreFixture.removeService(up);
        if (down != null) CoreFixture.removeService(down);
    }

    @Test
    public void forcedCheckKeepsOnlyServicesWhoseServerAnswersPing() {
        server.xml("ping", "<response><error-code>0</error-code></response>");
        up = CoreFixture.addService("UpSvc", server.url("services"));
        down = CoreFixture.addService("DownSvc", CoreFixture.deadUrl());
        ServiceReachability reachability = CoreFixture.app().getServiceFactory();

        // The outcome is polled after forceRefresh instead of being read at once.
        reachability.forceRefresh();
        CoreFixture.waitFor("reachable set", () -> reachability.isReachable(up) && !reachability.isReachable(down));

        // Only the first ping is inspected; the answering service is the only one pointed at this
        // server.
        LocalServer.Request ping = server.commands("ping").get(0);
        // A ping carries neither client info nor authentication.
        assertFalse(ping.body.contains("<client-info>"));
        assertFalse(ping.body.contains("<authentication>"));
    }

    @Test
    public void pingCountsAnErrorReplyAsReached() {
        // Error code 500 with a message must still count as a reply from the server.
        server.xml("ping", "<response><error-code>500</error-code><error-message>busy</error-message></response>");
        up = CoreFixture.addService("ErrSvc", server.url("services"));
        down = CoreFixture.addService("GoneSvc", CoreFixture.deadUrl());
        ServiceReachability reachability = CoreFixture.app().getServiceFactory();

        // 1000 is the limit passed to isOnline for each check, including the one against the dead
        // URL.
        assertTrue(reachability.reachabilityService.isOnline(up, 1000));
        assertFalse(reachability.reachabilityService.isOnline(down, 1000));
        // Exactly one ping reaches the server, the one for the answering service, so nothing else
        // pinged it while the test ran.
        assertEquals(1, server.commands("ping").size());
    }
}
