/*
 * Dispatches one RxJava callback by kind to one of five handlers, with target holding the object
 * acted on. Kind 0 refreshes a NewspaperView's toolbars, kind 1 continues authorization for a
 * ServiceInfo, and kind 2 starts the masthead image downloads for a library item. Kind 3 sets an
 * article's dimensions, and any other kind reports an error to a CollectionView. Each branch casts
 * target and the event without checks, so kind and target must be paired by the creator.
 */
package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.catalog.MastheadInfo;

import java.util.ArrayList;
import java.util.Objects;

import app.auth.AuthorizationController;
import app.auth.ErrorConsumer;
import app.auth.FlowCallbacks;
import app.auth.ResponseFetcher;
import app.catalog6.ServiceInfo;
import app.collections3.CollectionView;
import app.issue.Article;
import app.issue2.LibraryItemDownloader;
import app.issue2.ReferenceCallback;
import app.issue2.SecondReferenceCallback;
import app.notification.DownloadTask;
import app.util.DeviceUtils;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

public final class MixedEventConsumer implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                NewspaperView newspaperView = (NewspaperView) this.target;
                String str = NewspaperView.lastArticleId;
                newspaperView.updateToolbars();
                return;
            case 1:
                AuthorizationController authorizationController = (AuthorizationController) this.target;
                ServiceInfo serviceInfo = (ServiceInfo) obj;
                Objects.requireNonNull(authorizationController);
                // An already authorized service ends the flow by clearing busy and hiding
                // progress. Otherwise ResponseFetcher runs on the io scheduler, and then
                // FlowCallbacks or ErrorConsumer runs on the main thread.
                if (serviceInfo.authorized) {
                    authorizationController.busy = false;
                    authorizationController.hideProgress();
                    return;
                }
                ResponseFetcher responseFetcher = new ResponseFetcher(authorizationController, serviceInfo);
                Single deferred = new SingleFromCallable<>(responseFetcher).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                FlowCallbacks flowCallbacks = new FlowCallbacks(authorizationController, 0);
                ErrorConsumer errorConsumer = new ErrorConsumer(authorizationController, 0);
                ConsumerSingleObserver consumerObserver2 = new ConsumerSingleObserver<>(flowCallbacks, errorConsumer);
                deferred.subscribe(consumerObserver2);
                // The observer is stored in the controller's subscription field, replacing
                // whatever it held before.
                authorizationController.subscription = consumerObserver2;
                return;
            case 2:
                LibraryItemDownloader libraryItemDownloader = (LibraryItemDownloader) this.target;
                MastheadInfo mastheadInfo = (MastheadInfo) obj;
                Objects.requireNonNull(libraryItemDownloader);
                // Each masthead image is requested at 24 dp converted to pixels, for example 48 px
                // at density 2.0. blockingGet waits on the calling thread for the image result.
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(MastheadInfo.MastheadImageLoader.loadImage(mastheadInfo.whiteImageId, (int) (DeviceUtils.density * 24.0f)).blockingGet());
                // The task writes to the item's white masthead file and reports through
                // ReferenceCallback.
                DownloadTask downloadTask = new DownloadTask(10, arrayList, libraryItemDownloader.item.getWhiteMastheadFile(), libraryItemDownloader.item);
                downloadTask.callback.set(new ReferenceCallback(libraryItemDownloader));
                // compareAndSet from null lets only the first white task reach the download
                // manager. If a white task is already set, this one is built but never executed.
                if (libraryItemDownloader.whiteTask.compareAndSet(null, downloadTask)) {
                    libraryItemDownloader.downloadManager.execute(downloadTask);
                }
                // The color masthead repeats the same steps with its own file, callback and
                // colorTask slot, whether or not the white task started.
                ArrayList<String> arrayList2 = new ArrayList<>();
                arrayList2.add(MastheadInfo.MastheadImageLoader.loadImage(mastheadInfo.colorImageId, (int) (24.0f * DeviceUtils.density)).blockingGet());
                DownloadTask downloadTask2 = new DownloadTask(10, arrayList2, libraryItemDownloader.item.getColorMastheadFile(), libraryItemDownloader.item);
                downloadTask2.callback.set(new SecondReferenceCallback(libraryItemDownloader));
                if (libraryItemDownloader.colorTask.compareAndSet(null, downloadTask2)) {
                    libraryItemDownloader.downloadManager.execute(downloadTask2);
                    return;
                }
                return;
            case 3:
                Article article = (Article) this.target;
                int[] values = (int[]) obj;
                // values must hold at least three ints, which are passed in order as the three
                // dimensions.
                article.setDimensions(values[0], values[1], values[2]);
                return;
            default:
                ((CollectionView) this.target).onError((Throwable) obj);
                return;
        }
    }

    public MixedEventConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
