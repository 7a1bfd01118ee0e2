package books;

import java.util.ArrayList;
import java.util.List;

import app.catalog3.Interest;
import io.reactivex.Single;

/**
 * Paged search over book sections (interests) for the search screen. It keeps the query, the
 * offset of the next page and the sections collected so far; a concrete searcher (one per
 * service, see BookSearcher) runs the request for one page. SearchViewModel resets items, offset
 * and query before a new search and treats a page shorter than pageSize as the last one.
 */
public abstract class SectionSearcher {
    public final List<Interest> items = new ArrayList<>();
    public final int pageSize;
    public int offset;
    public String query = "";

    protected SectionSearcher(int pageSize) {
        this.pageSize = pageSize;
    }

    /** Requests pageSize sections matching query, starting at offset. */
    protected abstract Single<List<Interest>> requestPage(String query, int offset, int pageSize);

    /**
     * Fetches the next page: the sections are appended to items and offset moves past them.
     */
    public final Single<List<Interest>> fetchSections() {
        return requestPage(query, offset, pageSize).map(page -> {
            items.addAll(page);
            offset += page.size();
            return page;
        });
    }
}
