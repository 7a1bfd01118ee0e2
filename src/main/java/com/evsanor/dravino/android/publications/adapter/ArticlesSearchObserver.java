/*
 * Callback for article search results that refreshes the Articles section of a SearchPagerAdapter.
 * Loading and error states and null data are ignored; a success is forwarded only when its page
 * starts at offset zero, and its items, possibly null, go to updateSection.
 */
package com.evsanor.dravino.android.publications.adapter;

import app.access.Resource;

import com.evsanor.dravino.android.publications.model.ArticlesSearchResult;

public final class ArticlesSearchObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SearchPagerAdapter adapter;

    public ArticlesSearchObserver(SearchPagerAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        // For example, a success holding a page that starts at offset 20 changes nothing here.
        if (resource != null && (resource instanceof Resource.Success)) {
            ArticlesSearchResult result = (ArticlesSearchResult) resource.getData();
            // only the first page of results replaces the section content
            if (result != null && result.getStartOffset() == 0) {
                ArticlesSearchResult firstPage = (ArticlesSearchResult) resource.getData();
                SearchPagerAdapter.updateSection(this.adapter, firstPage != null ? firstPage.getItems() : null, SearchPagerAdapter.SearchSection.Articles);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
