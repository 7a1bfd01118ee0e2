package app.analytics;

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

    public final hq.a_2 disposables = new hq.a_2();

    public HomeFeedAdapter currentSession;

    public CatalogViewModel(CompositeAnalyticsTracker analyticsService, BannerHost advertisementFramework) {
        analytics = analyticsService;
        advertisements = advertisementFramework;
        tr.j_2.f(analyticsService, "analyticsService");
        tr.j_2.f(advertisementFramework, "advertisementFramework");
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
