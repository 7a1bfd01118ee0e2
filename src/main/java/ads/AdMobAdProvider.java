/*
 * Supplies fixed-size AdMob banner views to the BannerHost contract. createView builds an AdView
 * for the given unit id and attaches an AdLoadListener that maps load success and failure to the
 * caller's ready and fail callbacks. It runs the pre-load callback, starts loading and returns the
 * view at once, so the outcome callbacks arrive later from the ads library. The other host methods
 * do nothing, report not visible, or throw for interstitials.
 */
package ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

import app.banner.BannerHost;

import ads2.AdUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.NotImplementedError;
import kotlin.Unit;
import timber.log.Timber;

public final class AdMobAdProvider implements BannerHost {
    @Override
    public final View createView(Context context, AdUnit item, Function2<? super Integer, ? super Integer, Unit> onAdSize, Function0<Unit> onPreLoadAction, Function0<Unit> onReadyAction, Function0<Unit> onFailAction) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(onAdSize, "onAdSize");
        Intrinsics.checkNotNullParameter(onPreLoadAction, "onPreLoadAction");
        Intrinsics.checkNotNullParameter(onReadyAction, "onReadyAction");
        Intrinsics.checkNotNullParameter(onFailAction, "onFailAction");
        // Each call builds a new AdView with the standard banner size, so no state is kept between
        // calls.
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(item.unitId);
        // The listener is attached before loadAd is called, so neither a success nor a failure
        // result can be missed.
        adView.setAdListener(new AdLoadListener(onReadyAction, onFailAction));
        // The request carries no extra options; what loads is decided by the unit id set above.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        // onPreLoadAction runs before loadAd is called, so it always comes before this view's
        // ready or fail callback.
        onPreLoadAction.invoke();
        adView.loadAd(request);
        return adView;
    }

    @Override // app.banner.BannerHost
    public final void bindView(Context context, AdUnit.InterstitialUnit interstitialUnit, Function2<? super Integer, ? super Integer, Unit> onAdSize, Function0<Unit> onPreLoadAction, Function0<Unit> onReadyAction, Function0<Unit> onFailAction) {
        Intrinsics.checkNotNullParameter(onAdSize, "onAdSize");
        Intrinsics.checkNotNullParameter(onPreLoadAction, "onPreLoadAction");
        Intrinsics.checkNotNullParameter(onReadyAction, "onReadyAction");
        Intrinsics.checkNotNullParameter(onFailAction, "onFailAction");
        // Only the callback arguments are checked; the call then always throws
        // NotImplementedError.
        throw new NotImplementedError("AdMob interstitials are not supported");
    }

    @Override // app.banner.BannerHost
    public final boolean isVisible() {
        // Always reports the host as not visible.
        return false;
    }

    @Override // app.banner.BannerHost
    public final void onDismiss() {
    }

    @Override // app.banner.BannerHost
    public final void setTitle(String title) {
    }

    /** Forwards banner load results to the ready and fail callbacks. */
    public static final class AdLoadListener extends AdListener {
        public final Function0<Unit> onReadyAction;
        public final Function0<Unit> onFailAction;

        public AdLoadListener(Function0<Unit> onReadyAction, Function0<Unit> onFailAction) {
            this.onReadyAction = onReadyAction;
            this.onFailAction = onFailAction;
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError error) {
            // Timber's Forest.tag sets a tag for the next log call only, so the error line below
            // is logged under "Ads".
            Timber.Forest logger = Timber.Forest;
            logger.tag("Ads");
            logger.e(error.toString());
            // The fail callback runs after logging, once for each failed load reported by the ads
            // library.
            onFailAction.invoke();
        }

        @Override
        public final void onAdLoaded() {
            onReadyAction.invoke();
        }
    }
}
