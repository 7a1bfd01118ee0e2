/*
 * Value object pairing a search query with a page size under the fixed view type "search", with
 * value-based equality, hashing and text form.
 */
package app.search2;

import strings.StringBuilders;
import jb.IntUtils;
import search.SearchQuery;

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
        // Hashing mixes the same three fields that equals compares, so equal instances hash alike.
        int result = params.hashCode() * 31;
        int combined = IntUtils.combine(pageSize, result, 31);
        return viewType.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return StringBuilders.create("SearchArticleParams(params=").append(params)
                .append(", pageSize=").append(pageSize).append(", viewType=").append(viewType).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        boolean same = this == other;
        // Returns true for the same instance and false for null or any other type; only then are
        // fields compared.
        if (same || !(other instanceof SearchArticleParams))
            return same;

        SearchArticleParams that = (SearchArticleParams) other;

        // areEqual is null-safe, so two null queries count as equal here.
        return kotlin.jvm.internal.Intrinsics.areEqual(params , that.params) && pageSize == that.pageSize && kotlin.jvm.internal.Intrinsics.areEqual(viewType , that.viewType);
    }
}
