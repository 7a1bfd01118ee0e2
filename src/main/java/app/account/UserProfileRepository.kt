/*
 * Fetches the get-user-profile reply for a service and maps it with a caller-chosen XmlParser,
 * with a one-hour in-memory response cache in front of the request. fetchUserProfile is the shared
 * path. It reads the cache unless told to skip it. Otherwise it runs the request on the io
 * scheduler, stores the success and writes the account number back to the service. getUserProfile
 * and getProfile choose the parser and cache policy; getProfile also copies profile fields into
 * the stored service when they changed.
 */
package app.account

import com.evsanor.dravino.android.core.Service
import app.access.UserSocialProfile
import app.account.parse.AccountStatusParser
import app.account.parse.CcDataMapper
import app.account.parse.XmlParser as CommonParser
import app.account.parse.RegistrationConfigParser
import app.calvoria.DqActivationRequest
import app.calvoria.DqError
import app.calvoria.DqResponse
import app.calvoria.DqSuccess
import app.dqrx.RxDqRequest
import cache.ResponseCache
import db.services.ServicesTable
import app.purchase.ProfileDataSource
import java.util.Date
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.Callable

class UserProfileRepository(
        private val dqDataSource: ProfileDataSource,
        private val cacheDataSource: ResponseCache,
        private val mapperToProfile: AccountStatusParser,
        private val mapperToSparseArray: RegistrationConfigParser,
        @Suppress("UNUSED_PARAMETER") mapperUpdateCCData: CcDataMapper
) {

    /**
     * Always bypasses the cache, asks for additional info and parses with the registration config
     * parser.
     */
    fun getUserProfile(service: Service) =
            fetchUserProfile(service, true, true, mapperToSparseArray)

    /**
     * Await user profile data from portal. Check for updates on service (fullName, logonName, profilePhotoUrl) and update.
     */
    fun getProfile(service: Service, skipCache: Boolean, withAdditionalInfo: Boolean): Single<UserSocialProfile> =
            fetchUserProfile(service, withAdditionalInfo, skipCache, mapperToProfile).doOnSuccess {
                // fullName is kept in title, logonName in subtitle and profilePhotoUrl in region.
                // The services table is written only when at least one of the three differs.
                if (service.title != it.fullName || service.region != it.profilePhotoUrl || service.subtitle != it.logonName) {
                    service.subtitle = it.logonName
                    service.title = it.fullName
                    service.region = it.profilePhotoUrl
                    ServicesTable.updateService(service)
                }
            }

    /**
     * Fetch user profile, from the cache unless [skipCache] is set, and map it with [mapper].
     * @return [Single] of the mapped data
     */
    fun <T> fetchUserProfile(service: Service, withAdditionalInfo: Boolean, skipCache: Boolean, mapper: CommonParser<T>): Single<T> {
        val request = DqActivationRequest(service.toSummary(),
                "get-user-profile", if (withAdditionalInfo) "<get-additional-info>1</get-additional-info>" else "")
        var response: DqResponse? = null
        if (!skipCache) {
            val cached = cacheDataSource.lruCache[cacheDataSource.computeKey(request)]
            if (cached != null) {
                // An expiry of 0 or less never counts as expired. An entry stored at time T
                // carries T + 3600000 and is served until one hour later. After that it is removed
                // and the request goes to the network.
                val expiry = cached.expiresAt
                // Expired entries are dropped instead of being used
                if (expiry > 0L && expiry < Date().time) {
                    cacheDataSource.lruCache.remove(cacheDataSource.computeKey(request))
                } else {
                    response = cached.response
                }
            }
            response?.let {
                // A cache hit is parsed lazily on the subscribing thread, not on io, and does not
                // touch lastSyncTime. The DqSuccess cast relies on cached entries being successful
                // replies, which is all this method stores.
                return Single.fromCallable(Callable { mapper.parse((it.response as DqSuccess).xml) })
            }
        }
        // A DqError reply is rethrown and nothing is cached; the whole network path is subscribed
        // on the io scheduler.
        return RxDqRequest.execute(dqDataSource.requestHelper, request).map { dqResponse: DqResponse ->
            when (val result = dqResponse.response) {
                is DqSuccess -> {
                    // Successful responses are cached for an hour
                    cacheDataSource.lruCache.put(cacheDataSource.computeKey(request),
                            ResponseCache.CacheEntry(dqResponse, Date().time + 3600000))
                    val xml = result.xml
                    val accountStatus = xml.getChild("account-status")
                    val canEditPhone = "1" == accountStatus.attributes["show-print-subscriber-phone"]
                    val PrintSubscriberPhoneName = accountStatus.attributes["print-subscriber-phone-name"]
                    val accountNumberStr = xml.getChild("account-number").text
                    // If account-number is not a number, the error is logged and 0 is used, so
                    // lastSyncTime becomes 0 whenever it held another value.
                    var accountNumber: Long = 0
                    try {
                        accountNumber = accountNumberStr.toLong()
                    } catch (e: NumberFormatException) {
                        Timber.e(e)
                    }
                    // lastSyncTime is the key of SubscriptionRepository's cache, so a changed
                    // account number makes the next subscription lookup build a new Single.
                    if (service.lastSyncTime != accountNumber) {
                        service.lastSyncTime = accountNumber
                        ServicesTable.updateService(service)
                    }
                    mapper.parse(xml)
                }
                else -> throw (result as DqError).exception
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Static helpers for Java callers; both delegate to getUserProfile and so always skip the
     * cache.
     */
    companion object {
        /** The user's registration fields for the service, always fresh (payment screens). */
        @JvmStatic
        fun loadUserData(repository: UserProfileRepository, service: Service) = repository.getUserProfile(service)

        /** The user's registration fields for the service, always fresh (premium info). */
        @JvmStatic
        fun loadRegistrationFields(repository: UserProfileRepository, service: Service) = repository.getUserProfile(service)
    }
}
