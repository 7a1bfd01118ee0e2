package app.analytics2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.app.Activity;

import com.evsanor.dravino.android.app_oem.analytics.kym.KymAnalyticsDataService;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.analytics3.AnalyticsTracker;
import app.issue.Article;
import app.issue2.Issue;


/**
 * This tracker reports only downloads and reads to the KYM data service. Every other callback is
 * empty and ignores its event.
 */
public final class KymAnalyticsListener implements AnalyticsTracker {
	public final KymAnalyticsConfigRepository configRepository;
	public final KymAnalyticsDataService dataService;

	public KymAnalyticsListener(KymAnalyticsConfigRepository kymAnalyticsConfigRepository, KymAnalyticsDataService kymAnalyticsDataService) {
		this.configRepository = kymAnalyticsConfigRepository;
		this.dataService = kymAnalyticsDataService;
	}

	@Override
	public final void Q(Issue issue) {
		// Reports a download once the config says download tracking is on.
		final class DownloadTrackingAction extends Lambda implements Function1 {
			public DownloadTrackingAction() {
				super(1);
			}

			@Override
			public final Object invoke(Object o) {
				// The cast assumes fetchConfig emits a KymAnalyticsConfig. Any other type throws
				// ClassCastException.
				if (((KymAnalyticsConfig) o).downloadTrackEnable) {
					KymAnalyticsDataService kymAnalyticsDataService = KymAnalyticsListener.this.dataService;
					kymAnalyticsDataService.send(kymAnalyticsDataService.createPayload("download", issue));
				}
				// DelegatingConsumer.accept discards this return value.
				return Unit.INSTANCE;
			}
		}
		// The config is fetched on every call and the flag is read only once it arrives, so a
		// config change applies to the next event.
		this.configRepository.fetchConfig().c(new mq.g_2<>(new DelegatingConsumer(new DownloadTrackingAction(), 0), kq.a_2.e));
	}

	@Override
	public final void e(Issue issue) {
		// Read events go through ReadTrackingAction, which also puts the issue's readValue into
		// the payload. The code 0 does not alter behaviour.
		this.configRepository.fetchConfig().c(new mq.g_2<>(new ArticleToolsConsumer(new ReadTrackingAction(issue, this), 0), kq.a_2.e));
	}

	/**
	 * This and the overrides below are no-ops, so this tracker reports nothing for those events.
	 */
	@Override
	public final void A(Activity activity) {
	}

	@Override
	public final void B(Activity activity, String value, AnalyticsTracker.ScreenSource contextName) {
	}

	@Override
	public final void B0(Activity activity) {
	}

	@Override
	public final void C(Activity activity, Issue newspaper) {
	}

	@Override
	public final void D(Article article) {
	}

	@Override
	public final void E(Activity activity) {
	}

	@Override
	public final void F(int value) {
	}

	@Override
	public final void G(String value) {
	}

	@Override
	public final void H(Issue issue) {
	}

	@Override
	public final void I() {
	}

	@Override
	public final void J() {
	}

	@Override
	public final void K(Activity activity) {
	}

	@Override
	public final void L(boolean enabled) {
	}

	@Override
	public final void M(AnalyticsTracker.PermissionState action) {
	}

	@Override
	public final void N(boolean enabled) {
	}

	@Override
	public final void O() {
	}

	@Override
	public final void P() {
	}

	@Override
	public final void R(String from, String to) {
	}

	@Override
	public final void S(Activity activity) {
	}

	@Override
	public final void U(String value) {
	}

	@Override
	public final void V(Activity activity) {
	}

	@Override
	public final void W(String value, boolean enabled) {
	}

	@Override
	public final void X(Activity context, Issue newspaper) {
	}

	@Override
	public final void Y(Publication2 publication, boolean enabled) {
	}

	@Override
	public final void b(Activity context, Article article) {
	}

	@Override
	public final void c() {
	}

	@Override
	public final void c0() {
	}

	@Override
	public final void d0(boolean enabled, String first, String second, AnalyticsTracker.OpenSource flowType) {
	}

	@Override
	public final void e0(Publication2 publication) {
	}

	@Override
	public final void f(String first, String second, Article article, Article otherArticle, boolean enabled) {
	}

	@Override
	public final void f0() {
	}

	@Override
	public final void g(Activity activity) {
	}

	@Override
	public final void h() {
	}

	@Override
	public final void h0() {
	}

	@Override
	public final void i(String value) {
	}

	@Override
	public final void i0(Activity context, String term) {
	}

	@Override
	public final void k(String method, Service service) {
	}

	@Override
	public final void l0(Activity context, Article article) {
	}

	@Override
	public final void m() {
	}

	@Override
	public final void n(AnalyticsTracker.PurchaseItem item, Publication2 publication) {
	}

	@Override
	public final void n0(Activity context, Publication2 publication) {
	}

	@Override
	public final void o0(AnalyticsTracker.PromoType card, AnalyticsTracker.OfferAction action, AnalyticsTracker.HomeTab context) {
	}

	@Override
	public final void p(String first, String second) {
	}

	@Override
	public final void p0(String copy) {
	}

	@Override
	public final void q(Activity activity) {
	}

	@Override
	public final void r(Activity context, String value, String term) {
	}

	@Override
	public final void r0() {
	}

	@Override
	public final void s(Activity activity) {
	}

	@Override
	public final void s0(String first, String second, String third, String fourth) {
	}

	@Override
	public final void t0(String first, String second, AnalyticsTracker.OpenSource flowType) {
	}

	@Override
	public final void u(Activity activity, String value) {
	}

	@Override
	public final void v() {
	}

	@Override
	public final void v0(Activity activity, Publication2 newspaper) {
	}

	@Override
	public final void w() {
	}

	@Override
	public final void w0(Publication2 publication) {
	}

	@Override
	public final void x0(double d, String currency) {
	}

	@Override
	public final void y(AnalyticsTracker.ContentType content, String title) {
	}

	@Override
	public final void y0(Activity activity) {
	}

	@Override
	public final void z(Activity activity, Collection collection) {
	}

	@Override
	public final void z0() {
	}
}
