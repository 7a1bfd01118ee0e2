/*
 * Opens the sports section in a router through the app's navigation controller. It then drives the
 * flow view model's internal listener: selecting culture pushes a second section screen, and
 * navigateBack pops it so the first screen is on top again.
 */
package jobs.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.flow.base.FlowRouterFragment;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The flows' actions as their router takes them: a section card opens its section screen, back leaves it. */
@RunWith(RobolectricTestRunner.class)
public class FlowListenerTest {
    @Rule public Flows server = new Flows();

    /**
     * Stubs one section's feed with a single inline article, using the lower-case items/meta shape
     * the section feed reads.
     */
    void reply(String section, String id, String title) {
        server.rest("api/v1/categories/" + section + "/feed/items", "{\"items\":" + Flows.item(id, title) + ",\"meta\":{}}");
    }

    @Test
    public void sectionCardOpensItsScreenAndBackLeavesIt() {
        server.service();
        reply("sports", "a7", "Cup final tonight");
        reply("culture", "c3", "Opera season opens");
        RouterFragment main = Flows.show(new RouterFragment());
        AppContainer.getExistingInstance().getNavigationController().openSection(main, new HomeFeedSection("sports"));
        assertTrue(Flows.showsWithin(main, "Cup final tonight"));

        FlowRouterFragment sports = (FlowRouterFragment) main.getTopBaseFragment();
        // The listener is called directly, so no view has to be found or clicked.
        sports.getFlowViewModel().internalListener.onSectionSelected(new HomeFeedSection("culture"));
        assertTrue(Flows.showsWithin(main, "Opera season opens"));
        // There are two fragments because culture was pushed over sports rather than replacing it.
        assertEquals(2, main.getFragmentCount());

        ((FlowRouterFragment) main.getTopBaseFragment()).getFlowViewModel().internalListener.navigateBack();
        // The pop only becomes visible after the main looper runs its pending work.
        ShadowLooper.idleMainLooper();
        assertEquals(1, main.getFragmentCount());
        // The same sports instance must be back on top, not a new one.
        assertEquals(sports, main.getTopBaseFragment());
    }
}
