/*
 * Calls ServiceInfoCallable in mode 0 against a local server and checks how the get-service-info
 * reply maps onto ServiceInfo. The servicename element fills serviceName, authorizedRequire sets
 * authorized only for the text 1, and a nonzero error code becomes a ResponseException. fetch
 * builds a new callable on each call, so a test can script a reply and read the result right away.
 */
package jobs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evsanor.dravino.android.core.net.exception.ResponseException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.catalog6.ServiceInfo;
import app.catalog6.ServiceInfoCallable;
import testserver.LocalServer;

// Service info: before authorizing at a service URL, AuthorizationController reads get-service-info
// through ServiceInfoCallable (mode 0) from that URL.
@RunWith(RobolectricTestRunner.class)
public class ServiceInfoTest {

    @Rule public LocalServer server = new LocalServer();

    private ServiceInfo fetch() {
        // The request is asserted to arrive at /svc/x, exactly the path given in this URL.
        return (ServiceInfo) new ServiceInfoCallable(null, server.url("svc/x"), 0).call();
    }

    @Test
    public void readsServiceNameAndAuthorizationFlag() {
        server.xml("get-service-info", "<response><error-code>0</error-code><servicename>Gazette</servicename>"
                + "<authorizedRequire>1</authorizedRequire></response>");
        ServiceInfo info = fetch();
        assertEquals("Gazette", info.serviceName);
        assertTrue(info.authorized);
        assertEquals("/svc/x", server.commands("get-service-info").get(0).path);
    }

    @Test
    public void flagIsOnlyTheTextOneAndErrorsThrow() {
        // The text "true" leaves authorized false, and a reply without servicename leaves
        // serviceName null.
        server.xml("get-service-info", "<response><error-code>0</error-code><authorizedRequire>true</authorizedRequire></response>");
        ServiceInfo info = fetch();
        assertFalse(info.authorized);
        assertNull(info.serviceName);

        // The error code 7 in the reply must come back as the exception's code field.
        server.xml("get-service-info", "<response><error-code>7</error-code><error-message>no</error-message></response>");
        try {
            fetch();
            fail("error reply must throw");
        } catch (Exception e) {
            assertTrue(e instanceof ResponseException);
            assertEquals(7, ((ResponseException) e).code);
        }
    }
}
