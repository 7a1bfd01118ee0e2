/*
 * Tests the interest list of the search screen: loading, paging, failures, opening a feed and
 * building cell image URLs. setUp turns on book search and publishes a client config whose image
 * base is the local server's img/ path; tearDown puts both back, because the feature flags and the
 * config subject belong to the shared app container. RouterHost gives the search screen and its
 * results pages an activity that supplies a RouterFragment. The tests drive the view model and its
 * LiveData, polling with Host.await because the requests run off the main thread.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import app.access.Resource;
import app.catalog3.Interest;
import app.config.AppConfig;
import app.di.AppContainer;
import app.publications.SearchFragment;
import app.publications.ui.SearchInterestAdapter;
import app.publications3.SearchViewModel;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.publications.view.InterestsItemBinder;
import com.evsanor.dravino.android.publications.view.SearchResultsInterestsView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testserver.AppState;
import testserver.TestHost;

// Interest search: with book search on, a cleared search lists the interests (v1/categories) and their cells load images from the config's image base.
@RunWith(RobolectricTestRunner.class)
public class InterestSearchTest {

    @Rule public AppState state = new AppState();
    @Rule public Catalog.Server server = new Catalog.Server("aaa", "Alpha Times");

    /**
     * The features object and the saved flag are read once per test instance, before setUp changes
     * the flag.
     */
    private final AppConfig.Features features = AppContainer.getExistingInstance().getAppConfiguration().features;
    private final boolean booksSearch = features.booksSearch;
    private Object savedConfig;

    @Before
    public void setUp() {
        features.booksSearch = true;
        // The subject's earlier state is kept so tearDown can restore it.
        savedConfig = Configs.bootstrap(server.url("img/"));
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        features.booksSearch = booksSearch;
        Configs.restoreBootstrap(savedConfig);
    }

    /** The app's base activity holding a router, as Main holds the search screen's pages. */
    public static class RouterHost extends TestHost.Screen implements navigation.RouterFragmentProvider {
        final RouterFragment router = new RouterFragment();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow adds the router before onCreate returns, so it is attached as soon as the
            // activity is set up.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, router, "router").commitNow();
        }

        /**
         * Primary and secondary requests get the same router, so every page that is opened lands
         * in it.
         */
        @Override public RouterFragment getPrimaryFragment() { return router; }
        @Override public RouterFragment getSecondaryFragment() { return router; }
        @Override public void dispatchActivityResult(int requestCode, int resultCode, Intent data) { }
        @Override public void finishActivity2() { finish(); }
    }

    @Test
    public void clearedSearchListsInterestsWithImages() {
        // The second item has a non-numeric id and is dropped; only 11 and 12 are expected.
        server.rest("rest/v1/categories", "{\"items\":[{\"id\":11,\"name\":\"Sport\",\"description\":\"Games\",\"imageId\":\"i11\"},"
                + "{\"id\":\"x\",\"name\":\"Broken\"},{\"id\":12,\"name\":\"Travel\"}]}");
        SearchFragment search = new SearchFragment();
        Host.show(search);
        SearchViewModel viewModel = search.viewModel;
        // Typing and then clearing the text produces the empty query that lists interests.
        search.getBinding().searchView.getSearchEditText().setText("sp");
        search.getBinding().searchView.getSearchEditText().setText("");
        assertTrue(Host.await(() -> viewModel.getInterestsResult().getValue() instanceof Resource.Success));
        // An empty query asks for the first page of 20.
        assertEquals("q=&offset=0&limit=20", server.paths("v1/categories").get(0).query);
        List<Interest> found = viewModel.getInterestsResult().getValue().getData();
        assertEquals(List.of(11, 12), List.of(found.get(0).id, found.get(1).id));
        assertEquals(2, found.size());
        // The Interests page of the results (as the search pager binds it in Main) shows them.
        SearchResultsInterestsView page = new SearchResultsInterestsView(Robolectric.buildActivity(RouterHost.class).setup().get());
        // Binding the page to the view model fills its recycler with the two loaded interests.
        SearchResultsInterestsView.bind(page, search.getViewLifecycleOwner(), viewModel);
        assertEquals(2, page.itemsRecycler.getAdapter().getItemCount());

        // A shown cell asks for its image once laid out: the config's base URL, the image id, the cell width.
        List<String> urls = new ArrayList<>();
        InterestsItemBinder binder = new InterestsItemBinder();
        // These callbacks only record each requested URL and load nothing.
        binder.listener = new InterestsItemBinder.InterestsCellCallbacks() {
            @Override
            public void loadImage(String url, int size, Function1<? super Bitmap, Unit> onLoaded) {
                urls.add(url);
            }

            @Override
            public void onItemSelected(Interest interest) {
            }
        };
        SearchInterestAdapter adapter = new SearchInterestAdapter(binder, false);
        adapter.setInterests(found);
        FrameLayout parent = new FrameLayout(search.requireContext());
        for (int i = 0; i < 2; i++) {
            SearchInterestAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            View cell = holder.cell;
            // Measuring and laying out at 300x200 gives the cell its width; the pre-draw dispatch
            // is what starts the image request.
            cell.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            cell.layout(0, 0, 300, 200);
            cell.getViewTreeObserver().dispatchOnPreDraw();
        }
        assertTrue(Host.await(() -> !urls.isEmpty()));
        // Only Sport has an imageId, so one URL is requested: image base + i11 with width 300.
        assertEquals(List.of(server.url("img/") + "i11?encoding=png&width=300"), urls);
    }

    /** A tapped interest (as its cell's onItemSelected calls) opens its feed over the search results. */
    @Test
    public void tappedInterestOpensItsFeed() {
        server.rest("rest/fts/GetRecommendation", "[]");
        server.rest("rest/catalog/publications", "{\"items\":[]}");
        server.rest("rest/v1/categories", "{\"items\":[{\"id\":11,\"name\":\"Sport\"}]}");
        server.rest("rest/v1/categories/11/feed/items", "{\"items\":[]}");
        RouterHost host = Robolectric.buildActivity(RouterHost.class).setup().get();
        SearchFragment search = new SearchFragment();
        // openFragment$default is Kotlin's default-arguments bridge; mask 4 leaves the third
        // parameter at its default while the other values are passed as given.
        RouterFragment.openFragment$default(host.router, search, null, null, 4, null);
        assertTrue(Host.await(() -> search.isResumed()));
        search.getBinding().searchView.getSearchEditText().setText("sp");
        // Submitting the search shows the results pager, over which the feed is opened.
        search.getBinding().searchView.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.await(() -> search.getBinding().viewPager.isShown()));
        search.viewModel.openHomeFeedSection(new Interest(11, "Sport", null, null));
        // The feed fragment must be on top and must have requested the items of category 11.
        assertTrue(Host.await(() -> host.router.getTopFragment() instanceof feed.CategoryFragment && !server.paths("v1/categories/11/feed/items").isEmpty()));
    }

    /**
     * Paging and failure: a full page (20) asks for more, the next page (offset 20) is appended; a
     * failed request is a retryable error.
     */
    @Test
    public void interestPagesAppendAndFailuresAreRetryable() {
        StringBuilder page = new StringBuilder("[");
        // A bare array of 20 items fills a whole page, so another page can be asked for.
        for (int i = 1; i <= 20; i++) page.append(i > 1 ? "," : "").append("{\"id\":").append(i).append('}');
        server.rest("rest/v1/categories", page.append(']').toString());
        SearchFragment search = new SearchFragment();
        Host.show(search);
        SearchViewModel viewModel = search.viewModel;
        viewModel.searchBookSections("");
        assertTrue(Host.await(() -> viewModel.getInterestsResult().getValue() instanceof Resource.Success));
        assertTrue(viewModel.getInterestsResult().getValue().fromCache);
        server.rest("rest/v1/categories", "{\"items\":[{\"id\":21,\"name\":\"Last\"}]}");
        // loadHomeFeedSection asks for the next page, and its one item is appended to make 21.
        viewModel.loadHomeFeedSection();
        assertTrue(Host.await(() -> viewModel.getInterestsResult().getValue() instanceof Resource.Success
                && viewModel.getInterestsResult().getValue().getData().size() == 21));
        // The last request starts at offset 20, right after the first full page.
        assertEquals("q=&offset=20&limit=20", server.paths("v1/categories").get(server.paths("v1/categories").size() - 1).query);
        assertEquals(false, viewModel.getInterestsResult().getValue().fromCache);

        // An unparseable body makes the load fail with an error marked as retryable.
        server.rest("rest/v1/categories", "not json");
        viewModel.searchBookSections("");
        assertTrue(Host.await(() -> viewModel.getInterestsResult().getValue() instanceof Resource.Error));
        assertTrue(((Resource.Error<?>) viewModel.getInterestsResult().getValue()).isRetryable);
    }
}
