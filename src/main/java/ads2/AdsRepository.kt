/*
 * Loads ad units per placement once, in the background, and serves lookups from an in-memory map.
 * The constructor starts the load only when ad display is enabled in the app config, and the
 * loaded map replaces the empty one in cache. find, count, getAdUnit, countUnits and
 * getInlineAdsIfExists all read whatever map cache holds at call time, so they report no units
 * until loading has finished.
 */
package ads2

import android.content.Context
import android.util.Log
import com.evsanor.dravino.android.core.ServiceManager
import app.config.AppConfig
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class AdsRepository(@JvmField val context: Context, val appConfig: AppConfig, val serviceManager: ServiceManager) {

    private var tag = AdsRepository::class.java.simpleName

    // Private file (Context.openFileOutput) where ConfigSaver stores the fetched units and
    // ConfigLoadTask reads them back.
    @JvmField val fileName = "ads_config.json"
    /**
     * Starts as an empty map so readers always get a value; if ads are disabled or the load fails
     * it stays empty.
     */
    @JvmField val cache: BehaviorSubject<Map<Placement, List<AdUnit>>> = BehaviorSubject.createDefault(emptyMap())

    init {
        if (appConfig.advertisementSettings.isAdvertisementDisplayEnabled) {
            // Builds the map on an io thread; a failure is only logged, which leaves cache empty.
            Single.fromCallable { createPlacements() }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({ cache.onNext(it) }, { Log.e(tag, it.message, it) })
        }
    }

    private fun createPlacements(): Map<Placement, List<AdUnit>> {
        val placements = mutableMapOf<Placement, List<AdUnit>>()
        val providerConfigs = AdsService.providerConfigs(context)

        var provider = AdsService.select(AdsService.Services.DFP, context, providerConfigs, serviceManager)
        if (provider != null) {
            val placement = AdsService.mainPlacement(context)
            // The DFP provider contributes only when a main placement exists.
            if (placement != null) placements.putAll(provider.getPlacements(placement))
        }

        // The BANNERSNACK provider is merged after DFP, so putAll lets its list replace DFP's for
        // any placement both return.
        provider = AdsService.select(AdsService.Services.BANNERSNACK, context, providerConfigs, serviceManager)
        if (provider != null) {
            placements.putAll(provider.getPlacements(null))
        }

        return placements
    }

    inline fun <reified T : AdUnit> find(placement: Placement, position: Position): T? {
        // Only the first unit at the position is considered; if it is not a T the result is null,
        // even when a later unit at that position is.
        cache.value?.get(placement)?.firstOrNull { position == it.position }?.let {
            return it as? T
        }
        return null
    }

    /**
     * Adds one per pair that has a unit, so three pairs with two configured give 2, and a repeated
     * pair is counted each time.
     */
    fun count(vararg pairs: Pair<Placement, Position>) = pairs.fold(0) { count, (placement, position) ->
        count + when (find<AdUnit>(placement, position)) {
            null -> 0
            else -> 1
        }
    }

    /** The unit configured at the placement and position, or null (as [find]). */
    fun getAdUnit(placement: Placement, position: Position): AdUnit? = find<AdUnit>(placement, position)

    /** How many of the placement and position pairs have a unit (as [count]). */
    fun countUnits(pairs: Array<Pair<Placement, Position>>): Int = count(*pairs)

    /**
     * Returns an empty list when the placement has no entry, including before the load completes.
     */
    fun <T : AdUnit> getInlineAdsIfExists(placement: Placement): List<T> {
        cache.value?.get(placement)?.let { ads ->
            return ads.filter { Position.INLINE == it.position }.map { it as T }
        }
        return emptyList()
    }

}
