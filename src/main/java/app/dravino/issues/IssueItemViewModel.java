package app.dravino.issues;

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
import java.util.HashSet;
import java.util.Locale;

import n8.mf1;

/**
 * State for one issue: download progress, group item, calendar dates, the auto-delivery flag and
 * the library presenter.
 */
public final class IssueItemViewModel extends t1.u_2 {

    public mq.j_2 timer;
    public String baseUrl = "";
    public Publication2 newspaper;
    public OrderHelper.OrderState result;
    public int imageWidth;
    public int imageHeight;
    public final ContextHolder viewModel;
    public final mf1 downloadCache = new mf1();
    public final cr.a_2<Boolean> loadingFlag = new cr.a_2<>();
    public final cr.a_2<Boolean> updateFlag = new cr.a_2<>();
    public final cr.a_2<Boolean> visibleFlag = new cr.a_2<>();
    public cr.a_2<Boolean> enabledFlag = new cr.a_2<>();
    public final cr.a_2<Boolean> buttonFlag = new cr.a_2<>();
    public final cr.a_2<LibraryItemWrapper> groupItem = new cr.a_2<>();
    public final cr.a_2<NewspaperDownloadProgress.DownloadState> downloadProgress = new cr.a_2<>();
    public final cr.a_2<Boolean> refreshFlag = new cr.a_2<>();
    public final cr.b_2<String> searchQuery = new cr.b_2<>();
    public final cr.b_2<IssueDateInfo> dateSelected = new cr.b_2<>();
    public final hq.a_2 subscription = new hq.a_2();
    public final LatestIssuesRepository calendarDates = new LatestIssuesRepository(0, 3);
    public final LibraryListener listener = new LibraryListener() {
        @Override
        public final LibraryItemWrapper getMyLibraryGroupItem() {
            return IssueItemViewModel.this.groupItem.v();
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
    public final void e() {
        // The timer is cleared after disposal, so a second call skips it.
        mq.j_2 disposable = this.timer;
        if (disposable != null) {
            jq.b_2.dispose(disposable);
            this.timer = null;
        }
        this.calendarDates.clear();
        this.subscription.d();
    }

    /**
     * Builds the weekday name in the default locale, a comma, then the medium date in the
     * context's format.
     */
    public final String formatDate() {
        StringBuilder builder = new StringBuilder();
        Format dayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        Object issueDate = getNewspaper().issueDate;
        builder.append(dayFormat.format(issueDate == null ? "" : issueDate));
        builder.append(", ");
        Format mediumDateFormat = DateFormat.getMediumDateFormat(this.viewModel.context);
        tr.j_2.e(mediumDateFormat, "getMediumDateFormat(...)");
        Date date = getNewspaper().issueDate;
        builder.append(mediumDateFormat.format(date != null ? date : ""));
        return builder.toString();
    }

    /**
     * The presenter must be stored before the updates below, because refreshState only tracks the
     * item when a presenter is present.
     */
    public final void bind(IdleTimeoutActivity screen) {
        this.downloadCache.a(new LibraryRefreshPresenter(screen, this));
        updateDownloadState();
        markRefresh();
        refreshState();
    }

    public final void refreshState() {
        // Looks up the stored issue by cid and issue date. The wrapper is published whatever the
        // lookup returns.
        LibraryItemWrapper libraryItemWrapper = new LibraryItemWrapper(AppContainer.getExistingInstance().getStoreService().findByIssuePrefixAndDate(getResult().cid, getResult().issueDate.date));
        this.groupItem.c(libraryItemWrapper);
        MyLibraryPresenter presenter = (MyLibraryPresenter) this.downloadCache.c;
        if (presenter != null) {
            presenter.trackItem(libraryItemWrapper, this.listener);
        }
    }

    /**
     * Does nothing until bind has stored a presenter.
     */
    public final void updatePage(int pageIndex, boolean openArticles) {
        MyLibraryPresenter presenter = (MyLibraryPresenter) this.downloadCache.c;
        if (presenter == null) {
            return;
        }
        presenter.openNewspaper(getNewspaper(), getResult().issueDate.date, getResult().openMode, pageIndex, openArticles, getResult().referrer, false);
        markRefresh();
        updateDownloadState();
    }

    /**
     * A stored, undeleted issue maps to Ready, Cloud or Downloading. Otherwise the cache entry
     * decides between Cloud and None.
     */
    public final void updateDownloadState() {
        Issue item;
        // The button starts enabled and is disabled only in the Downloading case below.
        this.buttonFlag.c(Boolean.TRUE);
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
            mf1 cache = this.downloadCache;
            String cid = getResult().cid;
            Date date = getResult().issueDate.date;
            // The cache remembers issues by cid followed by the formatted issue date.
            if (!TextUtils.isEmpty(cid) && date != null
                    && ((HashSet) cache.d).contains(cid + ((SimpleDateFormat) cache.b).format(date))) {
                downloadState = NewspaperDownloadProgress.DownloadState.Cloud;
            } else {
                downloadState = NewspaperDownloadProgress.DownloadState.None;
            }
        }
        if (downloadState == NewspaperDownloadProgress.DownloadState.Downloading) {
            LibraryItemWrapper v = this.groupItem.v();
            Issue storeItem = v != null ? v.item : null;
            // Disabled when there is no group item, or when it is neither downloadable nor partial
            // while offline.
            if (storeItem == null || !storeItem.isDownloadable() && !storeItem.isPartial() && !NetworkUtils.isConnected()) {
                this.buttonFlag.c(Boolean.FALSE);
            }
        }
        this.downloadProgress.c(downloadState);
    }

    public final void notifyChanged() {
        this.updateFlag.c(Boolean.valueOf(getResult().ixnoTor));
    }

    /**
     * Uses the current baseUrl and image size; baseUrl stays empty until something sets it.
     */
    public final AllNewspapersCatalogPage createRequest(hq.a_2 subscription) {
        tr.j_2.f(subscription, "subscription");
        return new AllNewspapersCatalogPage(getNewspaper(), subscription, this.baseUrl, this.imageWidth, this.imageHeight);
    }

    /**
     * Never returns null; throws when newspaper has not been set.
     */
    public final Publication2 getNewspaper() {
        Publication2 publication2 = this.newspaper;
        if (publication2 != null) {
            return publication2;
        }
        tr.j_2.o("newspaper");
        throw null;
    }

    /**
     * Never returns null; throws when result has not been set.
     */
    public final OrderHelper.OrderState getResult() {
        OrderHelper.OrderState orderState = this.result;
        if (orderState != null) {
            return orderState;
        }
        tr.j_2.o("result");
        throw null;
    }

    public final void markRefresh() {
        this.refreshFlag.c(Boolean.TRUE);
    }

    public final void setLoadingValue(boolean active) {
        this.visibleFlag.c(active);
    }
}
