/*
 * Callback that fills the Publications section of a SearchPagerAdapter from a successful search
 * result, taking the list out of the result's newspapers resource. Null, loading and error values
 * are ignored.
 */
package com.evsanor.dravino.android.publications.adapter;

import app.access.Resource;

import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;

import java.util.List;

public final class PublicationsSearchObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SearchPagerAdapter adapter;

    public PublicationsSearchObserver(SearchPagerAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        if (resource != null && (resource instanceof Resource.Success)) {
            PublicationsSearchResult publicationsSearchResult = (PublicationsSearchResult) ((Resource.Success) resource).data;
            // The inner newspapers data is cast to List; a null result or null newspapers makes
            // this line fail.
            SearchPagerAdapter.updateSection(this.adapter, (List) publicationsSearchResult.getNewspapers().getData(), SearchPagerAdapter.SearchSection.Publications);
        }
        return kotlin.Unit.INSTANCE;
    }
}
