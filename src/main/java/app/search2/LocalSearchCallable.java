package app.search2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Searches the local search history for the query (a prefix match, at most 5 entries, newest
 * first), without touching the network.
 */
public final class LocalSearchCallable implements Callable<List<HistoryItem>> {
    public final SearchDatabase database;
    public final String query;

    public LocalSearchCallable(SearchDatabase database, String query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final List<HistoryItem> call() {
        return new FetchHistoryTask(database, query).call();
    }
}
