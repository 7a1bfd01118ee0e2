/*
 * Binds one row of the downloads list. When invoked with a downloads view model and the list of
 * issues, it takes the issue at the row's captured index. It then binds the row's thumbnail view
 * to a new library item model built from that issue, the adapter's shared disposable container,
 * and the view model's base URL, page size, selection and loading state.
 */
package com.evsanor.dravino.android.oem.publications.view;

import app.access.IssueInfo;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;
import app.dravino.issues.DownloadsViewModel;
import java.util.List;
import app.download.LibraryItemViewModel;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NewspaperThumbnailUpdater extends Lambda implements Function2 {
    public final DownloadedView.DownloadsAdapter.DownloadViewHolder holder;
    public final int index;
    public final DownloadedView.DownloadsAdapter owner;

    public NewspaperThumbnailUpdater(DownloadedView.DownloadsAdapter.DownloadViewHolder downloadViewHolder, int i, DownloadedView.DownloadsAdapter downloadsAdapter) {
        super(2);
        this.holder = downloadViewHolder;
        this.index = i;
        this.owner = downloadsAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DownloadsViewModel downloadsViewModel = (DownloadsViewModel) obj;
        List list = (List) obj2;
        ThumbnailView thumbnailView = this.holder.thumbnailView;
        // An index outside the list makes List.get throw, so the captured index must still match
        // the list passed in.
        IssueInfo issueInfo = (IssueInfo) list.get(index);
        CompositeDisposable subscription = this.owner.subscription;
        thumbnailView.bind(new LibraryItemViewModel(issueInfo, subscription, downloadsViewModel.baseUrl, downloadsViewModel.pageWidth, downloadsViewModel.pageHeight, downloadsViewModel.selectedItems, downloadsViewModel.loadingState));
        return Unit.INSTANCE;
    }
}
