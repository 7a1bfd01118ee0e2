package app.handlers;

import app.collections3.CollectionEditDialog;
import app.homefeed.CollectionsAdapter;

import feed.FeedResult;

import io.reactivex.functions.Consumer;

/**
 * Load results; kind picks the target. 2 (collection edit dialog): the loaded collections fill the
 * dialog's label list, the loader's pre-selected ids checked, and the content replaces the
 * progress message.
 */
public final class LoadConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public LoadConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 2: {
                CollectionEditDialog dialog = (CollectionEditDialog) target;
                FeedResult state = (FeedResult) result;
                CollectionsAdapter adapter = new CollectionsAdapter(dialog, state.collections, dialog.repository.collectionIds, true);
                dialog.adapter = adapter;
                dialog.collectionList.setAdapter(adapter);
                dialog.showContent();
                return;
            }
            default:
                throw new IllegalStateException("LoadConsumer: unknown kind " + kind);
        }
    }
}
