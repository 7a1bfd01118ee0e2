package app.analytics;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.CompositeDisposable;
import app.analytics3.CompositeAnalyticsTracker;
import app.banner.BannerHost;
import app.homefeed.HomeFeedAdapter;
import app.issue.Article;
import com.evsanor.dravino.android.core.Service;
import java.util.List;
import t1.m_2;
import t1.u_2;

/**
 * Holds catalog live data plus the analytics and banner dependencies.
 */
public final class CatalogViewModel extends u_2 {

    public final m_2<List<Article>> publicationsLiveData = new m_2<>();

    public final m_2<Service> servicesLiveData = new m_2<>();

    public final BannerHost advertisements;

    public final CompositeAnalyticsTracker analytics;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public HomeFeedAdapter currentSession;

    public CatalogViewModel(CompositeAnalyticsTracker analyticsService, BannerHost advertisementFramework) {
        analytics = analyticsService;
        advertisements = advertisementFramework;
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");
        Intrinsics.checkNotNullParameter(advertisementFramework, "advertisementFramework");
        new m_2<>();
        new m_2<>();
    }

    @Override
    public final void e() {
        analytics.trackReset();
        disposables.d();
       HomeFeedAdapter viewModel = currentSession;
       if(viewModel != null) {
           viewModel.subscriptions.d();
           viewModel.source.c();
       }
    }
}
