/*
 * Android ViewModel that holds LiveData for a list of Article objects and for a Service, plus a
 * banner host and an analytics tracker. It also owns an RxJava CompositeDisposable and an optional
 * HomeFeedAdapter session. onCleared tears all of these down when the ViewModel is discarded.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.CompositeDisposable;
import app.analytics3.CompositeAnalyticsTracker;
import app.banner.BannerHost;
import app.homefeed.HomeFeedAdapter;
import app.issue.Article;
import com.evsanor.dravino.android.core.Service;
import java.util.List;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CatalogViewModel extends ViewModel {

    public final MutableLiveData<List<Article>> publicationsLiveData = new MutableLiveData<>();

    public final MutableLiveData<Service> servicesLiveData = new MutableLiveData<>();

    public final BannerHost advertisements;

    public final CompositeAnalyticsTracker analytics;

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stays null until another part of the app assigns it, so onCleared has to check it.
     */
    public HomeFeedAdapter currentSession;

    public CatalogViewModel(CompositeAnalyticsTracker analyticsService, BannerHost advertisementFramework) {
        analytics = analyticsService;
        advertisements = advertisementFramework;
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");
        Intrinsics.checkNotNullParameter(advertisementFramework, "advertisementFramework");
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    @Override
    public final void onCleared() {
        // Analytics is reset before the disposables are disposed. After dispose, the
        // CompositeDisposable disposes anything added to it later right away.
        analytics.trackReset();
        disposables.dispose();
       HomeFeedAdapter viewModel = currentSession;
       // When a session is set, its subscriptions are disposed and its source is reset, so no work
       // started for the session outlives this ViewModel.
       if(viewModel != null) {
           viewModel.getSubscriptions().dispose();
           viewModel.source.onReset();
       }
    }
}
