package com.evsanor.dravino.android.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.search2.SearchFilter;
import app.search2.ValueHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import logging.Log2;

/**
 * The search field of SearchView. Its adapter's filter is a SearchFilter, which loads results
 * asynchronously: each typed text starts a load (the previous one is dropped), the loading
 * indicator shows until the results arrive, and the results are bound to the filter's adapter.
 */
public class SearchAutoComplete extends AppCompatAutoCompleteTextView {
    private SearchView searchView;
    private View loadingIndicator;
    private Disposable pending;

    public SearchAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    public void setLoadingIndicator(View loadingIndicator) {
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    public boolean enoughToFilter() {
        // Threshold 0: even an empty field loads (history and recommendations).
        return getThreshold() <= 0 || super.enoughToFilter();
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        Filter filter = getFilter();
        if (!(filter instanceof SearchFilter)) {
            super.performFiltering(text, keyCode);
            return;
        }
        if (pending != null) {
            pending.dispose();
        }
        showLoading(true);
        final CharSequence query = text == null ? "" : text;
        pending = ((SearchFilter<?>) filter).loadResults(query.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> handleSearchResult(this, query, state),
                        error -> onSearchError(this, query, error));
    }

    /** Loads the drop-down again for the text now in the field. */
    public void refreshSuggestions() {
        performFiltering(getText(), 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pending != null) {
            pending.dispose();
            pending = null;
        }
        super.onDetachedFromWindow();
    }

    private void showLoading(boolean loading) {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /** Binds loaded results for search to the adapter, unless the field has moved on since. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void handleSearchResult(SearchAutoComplete host, CharSequence search, ValueHolder result) {
        host.showLoading(false);
        if (!String.valueOf(search).contentEquals(String.valueOf(host.getText()))) {
            return;
        }
        Filter filter = host.getFilter();
        if (filter instanceof SearchFilter) {
            ((SearchFilter) filter).bindItem(result);
        }
        if (host.hasFocus() && host.getWindowVisibility() == View.VISIBLE) {
            host.showDropDown();
        }
    }

    /** A failed load only hides the loading indicator; the error is logged. */
    public static void onSearchError(SearchAutoComplete host, CharSequence search, Throwable error) {
        host.showLoading(false);
        Log2.log(error);
    }
}
