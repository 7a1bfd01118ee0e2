/*
 * Checks that the partner banner settings are fetched with the service's auth ticket and parsed
 * into a CoBrandingConfig. Setup registers a local service that answers ping and hands out ticket
 * T1. The test waits until the reachability checker counts that service, then takes the first
 * value of the issue source's flow and unwraps it from the Kotlin Result by reflection. Teardown
 * drops the cached ticket from AuthService's static map and removes the service, so later tests on
 * the shared app state start without them.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di.BooksComponent;
import app.di.ComponentScope;
import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.core.net.AuthService;
import com.evsanor.eldoradonewstimes.android.R;

import android.util.LongSparseArray;

import domain.CoBrandingConfig;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import data.remote.IssueSource;
import testserver.AppState;
import testserver.LocalServer;

// Co-branding: SponsorshipManager/GetDalravan (with the service's auth ticket) gives the partner banner's style, logo and text.
@RunWith(RobolectricTestRunner.class)
public class CoBrandingTest {

    @Rule public AppState state = new AppState();

    @Rule
    public LocalServer server = new LocalServer();
    private Service service;

    @Before
    public void setUp() {
        // Ping must answer with error-code 0 so the reachability check can mark the service
        // reachable; the test waits for that before loading.
        server.xml("ping", "<response><error-code>0</error-code></response>");
        // T1 is the ticket that the last assertion expects to find as the token query of the
        // sponsorship request.
        server.xml("get-auth-ticket", "<response><error-code>0</error-code><ticket>T1</ticket></response>");
        service = Catalog.addService(server);
    }

    @After
    public void tearDown() throws Exception {
        // The tickets map is static, so a ticket cached under this service's id would outlive the
        // test; it is removed by reflection before the service itself goes.
        java.lang.reflect.Field tickets = AuthService.class.getDeclaredField("tickets");
        tickets.setAccessible(true);
        ((LongSparseArray<?>) tickets.get(null)).remove(service.id);
        Catalog.remove(service);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void partnerBannerConfiguration() throws Exception {
        // Logo is a bare id that gets joined to the image server base below; the gradient's Angle
        // and Colors become colorAngle and colors.
        server.rest("rest/SponsorshipManager/GetDalravan", "{\"Logo\":\"logo-7\",\"BannerText\":\"Read free at Cafe\","
                + "\"Style\":{\"PartnerBanner\":{\"TextColor\":\"#FFFFFF\",\"Background\":{\"Gradient\":{\"Angle\":90,"
                + "\"Colors\":[\"#000000\",\"#111111\"]}}}}}");
        ServiceReachability reachability = ((BooksComponent) ComponentScope.Holder.instance.component).serviceReachabilityProvider.get();
        // An earlier start may have built the checker already: the service joins at its next check.
        reachability.forceRefresh();
        assertTrue(Host.await(() -> reachability.isReachable(service)));
        IssueSource source = ((BooksComponent) ComponentScope.Holder.instance.component).issueSourceProvider.get();
        // runBlocking waits for the first element of the flow; the raw Continuation cast lets Java
        // call the suspend function loadArticles.
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first((Flow<Object>) source.loadArticles((kotlin.coroutines.Continuation) continuation), continuation));
        // The element is a kotlin.Result, whose wrapped value sits in its field value; on a failed
        // load that field holds a failure object and the cast below throws.
        java.lang.reflect.Field value = Result.class.getDeclaredField("value");
        value.setAccessible(true);
        CoBrandingConfig config = (CoBrandingConfig) value.get(result);
        assertEquals("Read free at Cafe", config.bannerText);
        // The logo is the image server base string resource followed by the id, so base +
        // "logo-7".
        assertEquals(AppContainer.getExistingInstance().appContext.getString(R.string.dalravan_image_server) + "logo-7", config.logoSvg);
        assertEquals(List.of("#000000", "#111111"), config.colors);
        assertEquals(Integer.valueOf(90), config.colorAngle);
        // The ticket travels as token=T1 on the first recorded request.
        assertEquals("token=T1", server.paths("SponsorshipManager/GetDalravan").get(0).query);
    }
}
