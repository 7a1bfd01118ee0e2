/*
 * Dialog click handler that dismisses the dialog and processes the selected downloads. Selected
 * issues not hidden from the shelf are each mapped through a BookLoadMapper one at a time and
 * gathered into a list. That list is transformed, passed to a DownloadsAction side effect, and
 * finally handed on the main thread to a DownloadsOwner through a BooksObserver. Work runs on the
 * io scheduler, and the subscription is kept in the view model's disposables.
 */
package app.ui.actions;

import android.content.DialogInterface;

import app.catalog.loader.IndexedSideEffectConsumer;
import app.catalog4.ItemsResponseMapper;
import app.home.BooksObserver;
import app.issue2.Issue;
import app.library.BookListConsumer;
import app.library.BookLoadMapper;
import app.library.BooksDependencies;
import app.dravino.issues.DownloadsAction;
import app.dravino.issues.DownloadsOwner;
import app.dravino.issues.DownloadsViewModel;
import books.TransformFunction;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.Objects;

public final class PrefetchSelectedListener implements DialogInterface.OnClickListener {
    public final DownloadsViewModel model;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadsViewModel model = this.model;
        Intrinsics.checkNotNullParameter(model, "$model");
        // The dialog is dismissed before any work starts, so it closes whatever the asynchronous
        // chain below later does.
        dialogInterface.dismiss();
        BooksDependencies dependencies = model.booksDependencies;
        Iterable selectedItems = model.selectedSet;
        Objects.requireNonNull(dependencies);
        Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
        // Only items that are not locked (kept from clean-up) are deleted
        ArrayList list = new ArrayList<>();
        // Every selected entry is cast to Issue. If all of them are locked, the list
        // stays empty and the chain below still runs, with no items.
        for (Object item : selectedItems) {
            if (!((Issue) item).hiddenFromShelf) {
                list.add(item);
            }
        }
        Observable source = Observable.fromIterable(list);
        BookLoadMapper loadMapper = new BookLoadMapper(dependencies);
        ItemsResponseMapper mapper = new ItemsResponseMapper(loadMapper, 2);
        // concatMapSingle runs one mapping at a time and keeps input order, with 2 as its
        // prefetch; toList emits the results once every item has finished.
        Single single = source.concatMapSingle(mapper, 2).toList();
        TransformFunction transform = new TransformFunction(BookListConsumer.INSTANCE, 2);
        Single mapped = single.map(transform);
        DownloadsAction action = new DownloadsAction(model);
        IndexedSideEffectConsumer sideEffect = new IndexedSideEffectConsumer(action, 3);
        // doOnSuccess sits before observeOn, so the side effect runs on the io thread and only the
        // final observer runs on the main thread.
        Single result = mapped.doOnSuccess(sideEffect).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DownloadsOwner owner = new DownloadsOwner(model);
        BooksObserver onSuccess = new BooksObserver(owner, 3);
        io.reactivex.functions.Consumer<Throwable> onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        result.subscribe(observer);
        // The observer is itself a Disposable, so adding it to the model's composite lets the
        // pending work be cancelled.
        model.disposables.add(observer);
    }

    public PrefetchSelectedListener(DownloadsViewModel downloadsViewModel) {
        this.model = downloadsViewModel;
    }
}
