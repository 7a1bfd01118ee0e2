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
import fq.p_2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import xq.ErrorMode;

import java.util.ArrayList;
import java.util.Objects;

public final class PrefetchSelectedListener implements DialogInterface.OnClickListener {
    public final DownloadsViewModel model;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadsViewModel model = this.model;
        Intrinsics.checkNotNullParameter(model, "$model");
        // The dialog closes before any work starts, so it is dismissed even when nothing in the
        // selection still needs fetching.
        dialogInterface.dismiss();
        BooksDependencies dependencies = model.booksDependencies;
        Iterable selectedItems = model.selectedItems;
        Objects.requireNonNull(dependencies);
        Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
        // Only items that are not downloaded yet are prefetched
        ArrayList list = new ArrayList<>();
        // Every selected entry is cast to Issue. If all of them are already downloaded, the list
        // stays empty and the chain below still runs, with no items.
        for (Object item : selectedItems) {
            if (!((Issue) item).isDownloaded) {
                list.add(item);
            }
        }
        p_2 source = p_2.l(list);
        BookLoadMapper loadMapper = new BookLoadMapper(dependencies);
        ItemsResponseMapper mapper = new ItemsResponseMapper(loadMapper, 2);
        kq.b_2.a(2, "prefetch");
        Single single = new qq.a_2<>(source, mapper, ErrorMode.IMMEDIATE).t();
        TransformFunction transform = new TransformFunction(BookListConsumer.INSTANCE, 2);
        sq.r_2 mapped = new sq.r_2<>(single, transform);
        // DownloadsAction and DownloadsOwner both wrap this same model, so the results feed back
        // into the view model whose selection was read.
        DownloadsAction action = new DownloadsAction(model);
        IndexedSideEffectConsumer sideEffect = new IndexedSideEffectConsumer(action, 3);
        Single result = new sq.m_2<>(mapped, sideEffect).u(AndroidSchedulers.a()).D(Schedulers.c);
        DownloadsOwner owner = new DownloadsOwner(model);
        BooksObserver onSuccess = new BooksObserver(owner, 3);
        kq.a_2.m_2 onError = kq.a_2.e;
        mq.g_2 observer = new mq.g_2<>(onSuccess, onError);
        result.c(observer);
        // The observer subscribes first and is then handed to the model's disposables.
        model.disposables.b(observer);
    }

    public PrefetchSelectedListener(DownloadsViewModel downloadsViewModel) {
        this.model = downloadsViewModel;
    }
}
