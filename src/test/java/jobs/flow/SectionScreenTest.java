/*
 * Tests the section feed screen in three ways. It must list a stubbed article and show the
 * section's title. A section parsed from JSON must keep its orientation templates through a Parcel
 * round trip. And after the list's adapter is detached and set again, a refresh must still fetch
 * and add the newly stubbed article.
 */
package jobs.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.homefeed.HomeFeedAdapter;

import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import com.google.gson.JsonParser;

import feed.CategoryFragment;
import feed.items.ArticleItem;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.TestHost;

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
        // The title set on the section must appear, not just the section id.
        assertTrue(Flows.showsWithin(screen, "Sports"));
    }

    @Test
    public void sectionKeepsItsTemplatesThroughTheParcel() {
        // The portrait key is expected to map to Configuration.ORIENTATION_PORTRAIT after parsing,
        // which is the key the final assertion reads.
        HomeFeedSection section = new HomeFeedSection(JsonParser.parseString(
                "{\"Id\":\"sports\",\"Templates\":{\"portrait\":[3,1,2]}}").getAsJsonObject());
        Parcel parcel = Parcel.obtain();
        section.writeToParcel(parcel, 0);
        // Rewinds the parcel so that reading starts where writing began; without this,
        // createFromParcel would read from the end of the data.
        parcel.setDataPosition(0);
        HomeFeedSection copy = HomeFeedSection.CREATOR.createFromParcel(parcel);
        // The assertion runs after recycling, so the copy must not depend on the parcel.
        parcel.recycle();
        assertEquals(List.of(3, 1, 2), copy.templates.get(Configuration.ORIENTATION_PORTRAIT));
    }

    /** The list's adapter set on it again (as after a view recreation) still loads the next page. */
    @Test
    public void reattachedListLoadsAgain() {
        server.service();
        server.rest("api/v1/categories/sports/feed/items", "{\"items\":" + Flows.item("a7", "Cup final tonight") + ",\"meta\":{\"lastToken\":\"t\"}}");
        CategoryFragment screen = Flows.show(CategoryFragment.Companion.newInstance(new HomeFeedSection("sports"), "sports"));
        assertTrue(Flows.showsWithin(screen, "Cup final tonight"));
        RecyclerView list = list(screen.requireView());
        HomeFeedAdapter adapter = (HomeFeedAdapter) list.getAdapter();
        // Re-stubbing with a different article lets a load made after reattaching be told apart
        // from the first one.
        server.rest("api/v1/categories/sports/feed/items", "{\"items\":" + Flows.item("a8", "Derby at noon") + ",\"meta\":{\"lastToken\":\"t\"}}");
        // Setting null first makes the list let go of the adapter before it gets the same one
        // back.
        list.setAdapter(null);
        list.setAdapter(adapter);
        adapter.refresh(true);
        // Checks the adapter's rows rather than the views, looking for an article row whose text
        // block reads Derby at noon.
        assertTrue(TestHost.await(() -> adapter.getData().stream().anyMatch(row -> row.item instanceof ArticleItem
                && "Derby at noon".equals(((ArticleItem) row.item).article.getTextBlock(false).text))));
    }

    /** The first list under the view whose adapter is a feed adapter. */
    private static RecyclerView list(View view) {
        // Only a list with a HomeFeedAdapter counts, so any other lists on the screen are passed
        // over.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof HomeFeedAdapter) return (RecyclerView) view;
        // A view that is not a group has no children to search.
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            // The search is depth-first, so the first match in child order wins.
            if (found != null) return found;
        }
        // Returns null when no feed list is found in this subtree.
        return null;
    }
}
