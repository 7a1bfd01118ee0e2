package app.search2;

import app.text.StringBuilders;
import format.ToStringUtils;
import hashing.IntUtils;
import query.SearchQuery;

/**
 * Value object whose equality covers params, pageSize and viewType. viewType is always "search".
 */
public final class SearchArticleParams {

    public final SearchQuery params;
    public final int pageSize;
    public final String viewType;

    public SearchArticleParams(SearchQuery params, int pageSize) {
        this.params = params;
        this.pageSize = pageSize;
        this.viewType = "search";
    }

    @Override
    public final int hashCode() {
        // The hash combines all three fields that equals compares, so equal instances hash alike.
        int result = params.hashCode() * 31;
        int combined = IntUtils.combineHash(pageSize, result, 31);
        return viewType.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return ToStringUtils.finish(StringBuilders.create("SearchArticleParams(params=").append(params)
                .append(", pageSize=").append(pageSize).append(", viewType="), viewType, ')');
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance, or an object of another type, is decided without comparing fields.
        boolean same = this == other;
        if (same || !(other instanceof SearchArticleParams))
            return same;

        SearchArticleParams that = (SearchArticleParams) other;

        return tr.j_2.a(params , that.params) && pageSize == that.pageSize && tr.j_2.a(viewType , that.viewType);
    }
}
