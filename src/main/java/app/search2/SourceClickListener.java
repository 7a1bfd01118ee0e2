/*
 * Handles a tap on a catalog source row: it drops focus and the keyboard from the search field,
 * reports the visit with the source's display cid, then loads the publication through the bookmark
 * service and hands the result to a ValueConsumer along with the adapter and source.
 */
package app.search2;

import app.di.AppContainer;
import navigation.PageController;

import android.view.View;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.callbacks.ValueConsumer;

import io.reactivex.internal.functions.Functions;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import com.evsanor.dravino.android.core.catalog.Publication2;

public final class SourceClickListener implements View.OnClickListener {

    public final SourceItem item;
    public final Publication2 source;

    public SourceClickListener(SourceItem item, Publication2 source) {
        this.item = item;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        SourceItem item = this.item;
        Publication2 source = this.source;
        item.adapter.searchView.clearFocusAndHideKeyboard();

        SearchAdapter adapter = item.adapter;
        AppContainer.getExistingInstance().cacheHelper.trackSourceVisit(PageController.getActivity(adapter.getContext()), "title", source.getDisplayCid());

        // The result arrives on the main thread and errors go to Functions.ERROR_CONSUMER; the
        // subscription is not stored, so resetting the adapter does not cancel it.
        Single publicationState = AppContainer.getExistingInstance().getBookmarkService().loadNewspaper(source.cid)
                .observeOn(AndroidSchedulers.mainThread());
        publicationState.subscribe(new ConsumerSingleObserver<>(new ValueConsumer(adapter, source, 1), Functions.ERROR_CONSUMER));
    }
}
