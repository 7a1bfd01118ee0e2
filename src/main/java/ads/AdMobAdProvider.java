package ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdView;

import f7.c_2;
import f7.f_2;
import f7.g_2;
import f7.i_2;

import app.banner.BannerHost;

import ads2.AdUnit;

import fr.n_2;

import sr.p_2;

import tr.j_2;

/**
 * Banner host backed by an AdMob AdView. Only createView produces an ad; interstitials are
 * rejected and the remaining members do nothing.
 */
public final class AdMobAdProvider implements BannerHost {
    @Override
    public final View createView(Context context, AdUnit item, p_2<? super Integer, ? super Integer, n_2> onAdSize, sr.a_2<n_2> onPreLoadAction, sr.a_2<n_2> onReadyAction, sr.a_2<n_2> onFailAction) {
        j_2.f(context, "context");
        j_2.f(item, "item");
        j_2.f(onAdSize, "onAdSize");
        j_2.f(onPreLoadAction, "onPreLoadAction");
        j_2.f(onReadyAction, "onReadyAction");
        j_2.f(onFailAction, "onFailAction");
        AdView adView = new AdView(context);
        adView.setAdSize(g_2.h);
        adView.setAdUnitId(item.unitId);
        // The listener is attached before the request is made, so this request's result goes to
        // onReadyAction or onFailAction.
        adView.setAdListener(new AdLoadListener(onReadyAction, onFailAction));
        f_2.a_2 builder = new f_2.a_2();
        f_2 request = new f_2(builder);
        // onPreLoadAction always runs before the request is handed to the view. onAdSize is
        // checked but never invoked.
        onPreLoadAction.invoke();
        adView.b.d(request.a());
        return adView;
    }

    @Override // app.banner.BannerHost
    public final void bindView(Context context, AdUnit.InterstitialUnit interstitialUnit, p_2<? super Integer, ? super Integer, n_2> onAdSize, sr.a_2<n_2> onPreLoadAction, sr.a_2<n_2> onReadyAction, sr.a_2<n_2> onFailAction) {
        j_2.f(onAdSize, "onAdSize");
        j_2.f(onPreLoadAction, "onPreLoadAction");
        j_2.f(onReadyAction, "onReadyAction");
        j_2.f(onFailAction, "onFailAction");
        // This always throws after the argument checks, so interstitial units must not be routed
        // to this provider.
        throw new fr.g_2("AdMob interstitials are not supported");
    }

    @Override // app.banner.BannerHost
    public final boolean isVisible() {
        // This always reports false.
        return false;
    }

    @Override // app.banner.BannerHost
    public final void onDismiss() {
    }

    @Override // app.banner.BannerHost
    public final void setTitle(String title) {
    }

    /** Forwards banner load results to the ready and fail callbacks. */
    public static final class AdLoadListener extends c_2 {
        public final sr.a_2<n_2> onReadyAction;
        public final sr.a_2<n_2> onFailAction;

        public AdLoadListener(sr.a_2<n_2> onReadyAction, sr.a_2<n_2> onFailAction) {
            this.onReadyAction = onReadyAction;
            this.onFailAction = onFailAction;
        }

        @Override
        public final void c(i_2 error) {
            // A failed load is logged with the error text before onFailAction runs.
            qw.a_2.a_3 logger = qw.a_2.a;
            logger.o("Ads");
            logger.c(error.toString());
            onFailAction.invoke();
        }

        @Override
        public final void e() {
            onReadyAction.invoke();
        }
    }
}
