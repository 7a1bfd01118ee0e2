/*
 * Callback that replaces the Books section of a SearchPagerAdapter with the list carried by a
 * successful Resource; null, loading and error values change nothing.
 */
package com.evsanor.dravino.android.publications.adapter;

import app.access.Resource;

import java.util.List;

public final class BooksObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SearchPagerAdapter adapter;

    public BooksObserver(SearchPagerAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        if (resource != null && (resource instanceof Resource.Success)) {
            // The payload is cast to List, so a non-list payload fails here.
            SearchPagerAdapter.updateSection(this.adapter, (List) ((Resource.Success) resource).data, SearchPagerAdapter.SearchSection.Books);
        }
        return kotlin.Unit.INSTANCE;
    }
}
