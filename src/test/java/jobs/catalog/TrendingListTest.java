/*
 * Switches search history off in the shared app configuration and shows the search screen. It
 * checks that the trending list loads with a header row first. It then pushes an IOException
 * through TrendingErrorHandler and checks the error state. In both states, the view model's live
 * value and the repository's trending field must be the same object.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.access.Resource;
import app.catalog4.SearchItem;
import app.config.AppConfig;
import app.di.AppContainer;
import app.publications.SearchFragment;
import app.publications3.SearchViewModel;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import repository.TrendingErrorHandler;
import viewmodels.TrendingSearchesCallback;

// Search screen with search history off: the trending list loads with its header first; a failed load is an error not offered for retry.
@RunWith(RobolectricTestRunner.class)
public class TrendingListTest {

    @Rule
    public Catalog.Server server = new Catalog.Server();

    private final AppConfig.Search options = AppContainer.getExistingInstance().getAppConfiguration().search;
    /**
     * The flag's value is saved when the test instance is created, before the test changes it.
     */
    private final boolean historyOff = options.disableSearchHistory;

    @After
    public void restore() {
        // The configuration object is shared through the app container, so the flag is put back
        // after every test.
        options.disableSearchHistory = historyOff;
    }

    @Test
    public void trendingListStartsWithHeaderAndFailsWithoutRetry() {
        options.disableSearchHistory = true;
        SearchFragment search = new SearchFragment();
        Host.show(search);
        SearchViewModel viewModel = search.viewModel;
        assertTrue(Host.await(() -> viewModel.trendingSearches.getValue() instanceof Resource.Success));
        List<SearchItem> shown = viewModel.trendingSearches.getValue().getData();
        // The header is a singleton, so identity is checked, and the first trending entry follows
        // it.
        assertSame(SearchItem.TrendingHeader.INSTANCE, shown.get(0));
        assertTrue(shown.get(1) instanceof SearchItem.TrendingItem);
        assertSame(viewModel.searchRepository.trending, viewModel.trendingSearches.getValue());

        // The handler is built by hand around the same repository and a callback for this view
        // model, so invoking it changes what the screen observes.
        new TrendingErrorHandler(viewModel.searchRepository, new TrendingSearchesCallback(viewModel)).invoke(new IOException("offline"));
        Resource.Error<List<SearchItem>> error = (Resource.Error<List<SearchItem>>) viewModel.trendingSearches.getValue();
        assertEquals("offline", error.message);
        assertFalse(error.isRetryable);
        // The repository keeps the same error object the view model exposes, so a later read of
        // trending sees the failure too.
        assertSame(viewModel.searchRepository.trending, error);
    }
}
