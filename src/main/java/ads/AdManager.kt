/*
 * Builds Google Ad Manager banner views that step through a queue of candidate sizes whenever a
 * load fails, and loads and shows interstitials. setTitle counts distinct strings as ads seen, and
 * bindView counts interstitials shown; isVisible weighs both counters against the interstitial
 * unit config. onDismiss is the only method that fills that config, so until it has found one,
 * isVisible returns false.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.View
import ads2.AdUnit
import ads2.Placement
import ads2.Position
import app.banner.BannerHost
import app.di.AppContainer
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import util.DeviceUtils
import java.util.ArrayDeque
import timber.log.Timber

class AdManager : BannerHost {

    /**
     * Incremented only in bindView's load callback, and only for units in the INTERSTITIAL
     * position.
     */
    var interstitialCount = 0
    /**
     * Counts distinct strings passed to setTitle; loadedIds keeps a repeated string from counting
     * twice.
     */
    var adCount = 0
    /**
     * Assigned only by onDismiss. isVisible reads it, falling back to 0 for every missing value.
     */
    var interstitialConfig: AdUnit.InterstitialUnit? = null

    /**
     * List order is fallback order: the first size is requested first, and each failed load moves
     * on to the next one.
     */
    val phoneSizes = listOf(AdSize(320, 100), AdSize(320, 50))
    val tabletSizes = listOf(AdSize(728, 90), AdSize(468, 60), AdSize(320, 100), AdSize(320, 50))
    val phoneInlineSizes = listOf(AdSize(300, 250), AdSize(320, 100), AdSize(320, 50))
    val tabletInlineSizes = listOf(AdSize(300, 250), AdSize(728, 90), AdSize(468, 60), AdSize(320, 100), AdSize(320, 50))
    val smallSize = AdSize(320, 50)
    val largeSize = AdSize(728, 90)

    val loadedIds = mutableSetOf<String>()

    override fun onDismiss() {
        val interstitial =
            AppContainer.getExistingInstance().configHelper.find<AdUnit.InterstitialUnit>(
                Placement.ARTICLE,
                Position.INTERSTITIAL
            )
        // Assigned only while still null, so the first config found stays for the life of this
        // instance.
        if (interstitial != null && interstitialConfig == null) interstitialConfig = interstitial
    }

    override fun setTitle(s: String) {
        if (!loadedIds.contains(s)) {
            loadedIds.add(s)
            adCount++
        }
    }

    override fun createView(
        context: Context,
        item: AdUnit,
        onAdSize: (Int, Int) -> Unit,
        onPreLoadAction: () -> Unit,
        onReadyAction: () -> Unit,
        onFailAction: () -> Unit
    ): View {
        val adView = AdManagerAdView(context)
        adView.adUnitId = item.unitId
        // Only article inline units get the inline lists, which start with the 300x250 size.
        val isInline = item.position === Position.INLINE && item.placement === Placement.ARTICLE
        // Set once every candidate size has been tried
        var stateBanner = false

        // ArrayDeque copies the chosen list, so popping sizes for this view leaves the shared
        // lists and other views untouched.
        val list = ArrayDeque(
            if (DeviceUtils.isTablet()) {
                if (isInline) tabletInlineSizes else tabletSizes
            } else {
                if (isInline) phoneInlineSizes else phoneSizes
            }
        )

        // Set the first option to be used.
        val adSizeStart: AdSize = list.pop()
        // Example: a phone non-inline banner starts at 320x100, leaving [320x50] in the queue.
        adView.setAdSizes(adSizeStart)
        onAdSize.invoke(adSizeStart.width, adSizeStart.height)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                val log = Timber.Forest
                log.tag("Ads")
                log.e(error.toString())
                // Trace for a phone banner: the first failure pops 320x50. The second finds the
                // queue empty, sets stateBanner and retries smallSize, which is 320x50 again. The
                // third failure calls onFailAction. onAdSize is told each new size before the
                // retry.
                if (!stateBanner) {
                    // if banner still not loaded with the banner size, remove it from the list
                    val size = if (list.isNotEmpty()) list.pop() else {
                        stateBanner = true
                        if (DeviceUtils.isTablet()) largeSize else smallSize
                    }
                    onAdSize.invoke(size.width, size.height)
                    adView.setAdSizes(size)
                    adView.loadAd(AdManagerAdRequest.Builder().build())
                } else onFailAction.invoke()
            }

            // Runs on each successful load, including loads after size fallbacks.
            override fun onAdLoaded() {
                onReadyAction.invoke()
            }
        }
        // Called once, before the first request; retries after failures do not call it again.
        onPreLoadAction.invoke()
        adView.loadAd(AdManagerAdRequest.Builder().build())
        return adView
    }

    override fun isVisible(): Boolean {
        // Example with perSession 3, first 2, between 4: before any interstitial, true only when
        // adCount is 2. After one is shown, adCount 6 gives (6-2)%4 == 0, so true, while 5 gives
        // false. Once interstitialCount reaches 3, it is always false.
        return if (interstitialCount >= (interstitialConfig?.interstitialPerSession ?: 0)) false else
            if (interstitialCount == 0) adCount == (interstitialConfig?.interstitialFirst ?: 0)
            else (adCount - (interstitialConfig?.interstitialFirst ?: 0)) % (interstitialConfig?.interstitialBetween ?: 0) == 0
    }

    override fun bindView(
        context: Context,
        unit: AdUnit.InterstitialUnit,
        onAdSize: (Int, Int) -> Unit,
        onPreLoadAction: () -> Unit,
        onReadyAction: () -> Unit,
        onFailAction: () -> Unit
    ) {
        val adRequest = AdManagerAdRequest.Builder().build()
        // Loading is asynchronous and bindView returns at once. A failed load is only logged and
        // none of the callbacks run.
        AdManagerInterstitialAd.load(context, unit.unitId, adRequest, object : AdManagerInterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                val log = Timber.Forest
                log.tag("Ads")
                log.e(error.toString())
            }

            override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                onReadyAction.invoke()
                // Precondition: context must be an Activity, or this cast throws when the ad
                // arrives.
                ad.show(context as Activity)
                // Other positions can be shown through here without using up the per-session
                // budget that isVisible checks.
                if (unit.position == Position.INTERSTITIAL) interstitialCount++
            }
        })
    }
}
