/*
 * Backs one issue screen. It holds the publication and order state to show and exposes the UI
 * state through subjects for loading, download progress, the library item, refresh and the
 * selected date. bind installs a LibraryRefreshPresenter in downloadCache and then computes the
 * download state and the library item. Presenter callbacks and the library listener repeat those
 * steps when the data changes. newspaper and result must be assigned before any method reads them,
 * or their getters throw.
 */
package app.dravino.issues;

import androidx.lifecycle.ViewModel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import app.di.AppContainer;

import android.text.TextUtils;
import android.text.format.DateFormat;

import app.access.ContextHolder;
import app.access.NetworkUtils;
import app.access.OrderHelper;

import app.books.open.LibraryItemWrapper;
import app.books.open.MyLibraryPresenter;

import app.catalog.all.AllNewspapersCatalogPage;

import app.catalog2.LatestIssuesRepository;

import app.handlers2.IdleTimeoutActivity;

import app.issue2.Issue;

import app.listeners.LibraryListener;

import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.thumbnail.NewspaperDownloadProgress;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import n8.HandlerHolder;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;

public final class IssueItemViewModel extends ViewModel {

    public LambdaObserver timer;
    /**
     * Set by BaseUrlFunction and passed to createRequest; stays empty until then.
     */
    public String baseUrl = "";
    public Publication2 newspaper;
    public OrderHelper.OrderState result;
    public int imageWidth;
    public int imageHeight;
    public final ContextHolder viewModel;
    /**
     * Holds the presenter that bind installs, read back as MyLibraryPresenter, and the cloud issue
     * keys checked in updateDownloadState.
     */
    public final HandlerHolder downloadCache = new HandlerHolder();
    public final BehaviorSubject<Boolean> loadingFlag = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> updateFlag = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> visibleFlag = BehaviorSubject.create();
    public BehaviorSubject<Boolean> enabledFlag = BehaviorSubject.create();
    /**
     * Reset to true on every updateDownloadState and dropped to false only in the Downloading
     * case.
     */
    public final BehaviorSubject<Boolean> buttonFlag = BehaviorSubject.create();
    public final BehaviorSubject<LibraryItemWrapper> groupItem = BehaviorSubject.create();
    public final BehaviorSubject<NewspaperDownloadProgress.DownloadState> downloadProgress = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> refreshFlag = BehaviorSubject.create();
    public final PublishSubject<String> searchQuery = PublishSubject.create();
    /**
     * Not replayed: only the subscribers present when a date is emitted receive it.
     */
    public final PublishSubject<IssueDateInfo> dateSelected = PublishSubject.create();
    public final CompositeDisposable subscription = new CompositeDisposable();
    /**
     * Released together with its caches in onCleared.
     */
    public final LatestIssuesRepository calendarDates = new LatestIssuesRepository(0, 3);
    /**
     * Passed to the presenter with each tracked item. On a change it recomputes the download state
     * and raises refreshFlag.
     */
    public final LibraryListener listener = new LibraryListener() {
        @Override
        public final LibraryItemWrapper getMyLibraryGroupItem() {
            return IssueItemViewModel.this.groupItem.getValue();
        }

        @Override
        public final void onChanged() {
            IssueItemViewModel.this.updateDownloadState();
            IssueItemViewModel.this.markRefresh();
        }
    };

    public IssueItemViewModel(ContextHolder viewModelContext) {
        this.viewModel = viewModelContext;
    }

    @Override
    protected final void onCleared() {
        // The timer is disposed before the subscriptions and then set to null.
        LambdaObserver disposable = this.timer;
        if (disposable != null) {
            DisposableHelper.dispose(disposable);
            this.timer = null;
        }
        this.calendarDates.clearCaches();
        this.calendarDates.release();
        this.subscription.dispose();
    }

    /**
     * Builds "weekday, medium date" from the newspaper's issue date, using the default locale and
     * the context's medium format. With no date the result is just ", ".
     */
    public final String formatDate() {
        StringBuilder builder = new StringBuilder();
        Format dayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        Object issueDate = getNewspaper().issueDate;
        builder.append(issueDate == null ? "" : dayFormat.format(issueDate));
        builder.append(", ");
        Format mediumDateFormat = DateFormat.getMediumDateFormat(this.viewModel.context);
        Intrinsics.checkNotNullExpressionValue(mediumDateFormat, "getMediumDateFormat(...)");
        Date date = getNewspaper().issueDate;
        builder.append(date != null ? mediumDateFormat.format(date) : "");
        return builder.toString();
    }

    /**
     * The presenter must be set first, because refreshState tracks the item only when a handler
     * exists.
     */
    public final void bind(IdleTimeoutActivity screen) {
        this.downloadCache.setHandler(new LibraryRefreshPresenter(screen, this));
        updateDownloadState();
        markRefresh();
        refreshState();
    }

    public final void refreshState() {
        // The lookup result, which may be null as updateDownloadState allows, is wrapped and
        // published either way.
        LibraryItemWrapper libraryItemWrapper = new LibraryItemWrapper(AppContainer.getExistingInstance().getStoreService().findByIssuePrefixAndDate(getResult().cid, getResult().issueDate.date));
        this.groupItem.onNext(libraryItemWrapper);
        MyLibraryPresenter presenter = (MyLibraryPresenter) this.downloadCache.handler;
        if (presenter != null) {
            presenter.trackItem(libraryItemWrapper, this.listener);
        }
    }

    /**
     * Does nothing until bind has installed a presenter.
     */
    public final void updatePage(int pageIndex, boolean openArticles) {
        MyLibraryPresenter presenter = (MyLibraryPresenter) this.downloadCache.handler;
        if (presenter == null) {
            return;
        }
        presenter.openNewspaper(getNewspaper(), getResult().issueDate.date, getResult().service, pageIndex, openArticles, getResult().purchased, false);
        markRefresh();
        updateDownloadState();
    }

    /**
     * A stored issue that is not deleted gives Ready if fully loaded, Cloud if partial, and
     * Downloading otherwise. Without one, the state is Cloud if cid plus the formatted date is a
     * cached cloud key, and None otherwise.
     */
    public final void updateDownloadState() {
        Issue item;
        this.buttonFlag.onNext(Boolean.TRUE);
        item = AppContainer.getExistingInstance().getStoreService().findByIssuePrefixAndDate(getResult().cid, getResult().issueDate.date);
        NewspaperDownloadProgress.DownloadState downloadState;
        if (item != null && !item.deleted) {
            if (item.isFullyLoaded()) {
                downloadState = NewspaperDownloadProgress.DownloadState.Ready;
            } else if (item.isPartial()) {
                downloadState = NewspaperDownloadProgress.DownloadState.Cloud;
            } else {
                downloadState = NewspaperDownloadProgress.DownloadState.Downloading;
            }
        } else {
            HandlerHolder cache = this.downloadCache;
            String cid = getResult().cid;
            Date date = getResult().issueDate.date;
            // The cache remembers issues by cid followed by the formatted issue date.
            if (!TextUtils.isEmpty(cid) && date != null
                    && cache.cloudIssueKeys.contains(cid + cache.dateFormat.format(date))) {
                downloadState = NewspaperDownloadProgress.DownloadState.Cloud;
            } else {
                // Also reached when cid is empty or the date is null.
                downloadState = NewspaperDownloadProgress.DownloadState.None;
            }
        }
        // Checks the item from the last refreshState, not the lookup above. The button is off when
        // that item is missing, or when it is neither downloadable nor partial while the device is
        // offline.
        if (downloadState == NewspaperDownloadProgress.DownloadState.Downloading) {
            LibraryItemWrapper v = this.groupItem.getValue();
            Issue storeItem = v != null ? v.item : null;
            if (storeItem == null || !storeItem.isDownloadable() && !storeItem.isPartial() && !NetworkUtils.isConnected()) {
                this.buttonFlag.onNext(Boolean.FALSE);
            }
        }
        this.downloadProgress.onNext(downloadState);
    }

    public final void notifyChanged() {
        // Publishes the order state's current ixnoTor value.
        this.updateFlag.onNext(Boolean.valueOf(getResult().ixnoTor));
    }

    public final AllNewspapersCatalogPage createRequest(CompositeDisposable subscription) {
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        return new AllNewspapersCatalogPage(getNewspaper(), subscription, this.baseUrl, this.imageWidth, this.imageHeight);
    }

    /**
     * Throws UninitializedPropertyAccessException when newspaper was never set; that call always
     * throws, so the trailing throw is never reached.
     */
    public final Publication2 getNewspaper() {
        Publication2 publication2 = this.newspaper;
        if (publication2 != null) {
            return publication2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("newspaper");
        throw null;
    }

    public final OrderHelper.OrderState getResult() {
        OrderHelper.OrderState orderState = this.result;
        if (orderState != null) {
            return orderState;
        }
        Intrinsics.throwUninitializedPropertyAccessException("result");
        throw null;
    }

    public final void markRefresh() {
        this.refreshFlag.onNext(Boolean.TRUE);
    }

    public final void setLoadingValue(boolean active) {
        this.visibleFlag.onNext(active);
    }
}
