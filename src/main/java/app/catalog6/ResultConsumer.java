/*
 * Performs one of five actions with a received value, chosen by kind, with target as the object
 * acted on: posting vote counts, reloading a comments thread, passing JSON to a handler, refilling
 * a collection dialog's list, or refreshing an item list.
 */
package app.catalog6;

import app.collections3.CollectionEditDialog;
import app.di.AppContainer;
import app.homefeed.CollectionsAdapter;
import bus.EventBus;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import events.VotesUpdatedEvent;
import handlers.JsonResultHandler;
import listadapters.ItemsAdapter;
import listviews.ItemListView;

import java.io.FileNotFoundException;
import java.util.List;

public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    public ResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void accept(Object o) throws FileNotFoundException {
        switch (this.kind) {
            case 0: {
                String key = (String) this.target;
                // Expects an int array such as VoteCountsMapper builds, in the order Vote,
                // LikeItVotes, HateItVotes.
                int[] votes = (int[]) o;
                EventBus.INSTANCE.post(new VotesUpdatedEvent(key, votes));
                return;
            }
            case 1: {
                BaseCommentsThreadView view = (BaseCommentsThreadView) this.target;
                // The view and its comments thread are both rebound to the service that is
                // current now, before the comments reload.
                Service service = AppContainer.getExistingInstance().getServiceManager().getCurrentService();
                view.service = service;
                view.commentsThread.service = service;
                view.load(service, view.article, view.articleKey);
                return;
            }
            case 2:
                ((JsonResultHandler) this.target).handle((JsonElement) o);
                return;
            case 3: {
                CollectionEditDialog dialog = (CollectionEditDialog) this.target;
                // The collections reloaded after a create or rename refill the label list; what
                // was ticked stays ticked.
                CollectionsAdapter rows = new CollectionsAdapter(dialog, (List) o, Collection.getIds(dialog.getSelectedCollections()), true);
                // The dialog's adapter field and its list view get the same instance, so later
                // reads of dialog.adapter see the rows on screen.
                dialog.adapter = rows;
                dialog.collectionList.setAdapter(rows);
                // The content is shown only once the new rows are in place.
                dialog.showContent();
                return;
            }
            default: {
                // Any kind above 3 lands here, and the target must then be an ItemListView.
                ItemListView listView = (ItemListView) this.target;
                List list = (List) o;
                ItemsAdapter adapter = listView.adapter;
                adapter.setItems(list);
                // The adapter is told of the new items before the list view's own update hook
                // runs.
                adapter.notifyDataSetChanged();
                listView.onItemsUpdated();
                return;
            }
        }

    }
}
