package jobs.flow;

import static org.junit.Assert.assertTrue;

import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import feed.CategoryFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Section (category) feed screen: the section's articles (v1/categories/{id}/feed/items) as a flow list. */
@RunWith(RobolectricTestRunner.class)
public class SectionScreenTest {
    @Rule public Flows server = new Flows();

    @Test
    public void sectionScreenListsTheSectionsArticles() {
        server.service();
        server.rest("api/v1/categories/sports/feed/items", "{\"items\":" + Flows.item("a7", "Cup final tonight") + ",\"meta\":{\"lastToken\":\"t\"}}");
        HomeFeedSection section = new HomeFeedSection("sports");
        section.title = "Sports";
        CategoryFragment screen = Flows.show(CategoryFragment.Companion.newInstance(section, "sports"));
        assertTrue(Flows.showsWithin(screen, "Cup final tonight"));
        assertTrue(Flows.showsWithin(screen, "Sports"));
    }
}
