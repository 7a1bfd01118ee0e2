package clicks;

import android.view.View;

import app.catalog6.SearchApi;
import app.di.AppContainer;
import app.search2.ClearHistoryItem;
import app.search2.ClearHistoryTask;
import com.evsanor.dravino.android.search.SearchView;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import logging.Log2;

/**
 * The "clear history" row of the search drop-down: deletes the saved search history on the device
 * and on the service (the search area the drop-down reads its history from), then loads the
 * drop-down again. Created with id 6.
 */
public final class ClearHistoryClickListener implements View.OnClickListener {
    /** The search area of the drop-down's history (SearchAdapter reads history of area 4). */
    private static final int SEARCH_AREA = 4;

    public final ClearHistoryItem item;
    public final int id;

    public ClearHistoryClickListener(ClearHistoryItem item, int id) {
        this.item = item;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        final SearchView searchView = item.adapter.searchView;
        Completable.fromAction(new ClearHistoryTask(AppContainer.getExistingInstance().getSearchManager()))
                .andThen(SearchApi.removeHistory(SEARCH_AREA).onErrorComplete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchView::refreshSearchQuery, Log2::log);
    }
}
