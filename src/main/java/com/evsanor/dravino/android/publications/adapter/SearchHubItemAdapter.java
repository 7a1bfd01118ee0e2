package com.evsanor.dravino.android.publications.adapter;

import android.graphics.Point;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import app.publications.ui.HubItemAdapter;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Publications carousel of the search results list: a carousel of found publications, with no
 * book helper (books have their own row there).
 */
public class SearchHubItemAdapter extends HubItemAdapter {
    public SearchHubItemAdapter(String baseUrl, Point pageSize, NewspaperFilter.FilterMode mode, CompositeDisposable subscription) {
        super(baseUrl, pageSize, true, subscription, mode, null, 96);
    }
}
