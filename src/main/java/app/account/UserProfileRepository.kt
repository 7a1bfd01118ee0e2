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
import remote.ProfileDataSource
import java.util.Date
import java.util.concurrent.Callable

class UserProfileRepository(
        private val dqDataSource: ProfileDataSource,
        private val cacheDataSource: ResponseCache,
        private val mapperToProfile: AccountStatusParser,
        private val mapperToSparseArray: RegistrationConfigParser,
        @Suppress("UNUSED_PARAMETER") mapperUpdateCCData: CcDataMapper
) {

    /**
     * Always skips the cache and asks for additional info.
     */
    fun getUserProfile(service: Service) =
            fetchUserProfile(service, true, true, mapperToSparseArray)

    /**
     * Await user profile data from portal. Check for updates on service (fullName, logonName, profilePhotoUrl) and update.
     */
    fun getProfile(service: Service, skipCache: Boolean, withAdditionalInfo: Boolean): fq.v<UserSocialProfile> =
            fetchUserProfile(service, withAdditionalInfo, skipCache, mapperToProfile).m {
                // The service row is written only when one of the three fields differs: title,
                // region and subtitle hold fullName, profilePhotoUrl and logonName.
                if (service.title != it.fullName || service.region != it.profilePhotoUrl || service.subtitle != it.logonName) {
                    service.subtitle = it.logonName
                    service.title = it.fullName
                    service.region = it.profilePhotoUrl
                    ServicesTable.updateService(service)
                }
            }

    /**
     * Fetch user profile, from the cache unless [skipCache] is set, and map it with [mapper].
     * @return [fq.v] of the mapped data
     */
    fun <T> fetchUserProfile(service: Service, withAdditionalInfo: Boolean, skipCache: Boolean, mapper: CommonParser<T>): fq.v<T> {
        val request = DqActivationRequest(service.toSummary(),
                "get-user-profile", if (withAdditionalInfo) "<get-additional-info>1</get-additional-info>" else "")
        var response: DqResponse? = null
        if (!skipCache) {
            val cached = cacheDataSource.entries[cacheDataSource.keyOf(request)]
            if (cached != null) {
                // An expiry of zero or less never expires; an expired entry is removed and the
                // request goes to the network.
                val expiry = cached.expiry
                // Expired entries are dropped instead of being used
                if (expiry > 0L && expiry < Date().time) {
                    cacheDataSource.entries.remove(cacheDataSource.keyOf(request))
                } else {
                    response = cached.response
                }
            }
            response?.let {
                // Cached responses are only put here after a DqSuccess, which this cast relies on.
                return sq.o_2(Callable { mapper.parse((it.response as DqSuccess).xml) })
            }
        }
        return sq.r_2(RxDqRequest.execute(dqDataSource.client, request)) { dqResponse: DqResponse ->
            when (val result = dqResponse.response) {
                is DqSuccess -> {
                    // Successful responses are cached for an hour
                    cacheDataSource.entries.put(cacheDataSource.keyOf(request),
                            ResponseCache.CacheEntry(dqResponse, Date().time + 3600000))
                    // The entry is stored before parsing, so a response that later fails to parse
                    // stays cached for the hour.
                    val xml = result.xml
                    val accountStatus = xml.child("account-status")
                    val canEditPhone = "1" == accountStatus.attributes["show-print-subscriber-phone"]
                    val PrintSubscriberPhoneName = accountStatus.attributes["print-subscriber-phone-name"]
                    val accountNumberStr = xml.child("account-number").text
                    // A missing or non-numeric account number leaves this at 0, and 0 is then
                    // stored as lastSyncTime.
                    var accountNumber: Long = 0
                    try {
                        accountNumber = accountNumberStr.toLong()
                    } catch (e: NumberFormatException) {
                        qw.a_2.a(e)
                    }
                    // lastSyncTime holds the account number and keys the subscription cache; the
                    // row is written only when it changes.
                    if (service.lastSyncTime != accountNumber) {
                        service.lastSyncTime = accountNumber
                        ServicesTable.updateService(service)
                    }
                    mapper.parse(xml)
                }
                else -> throw (result as DqError).exception
            }
        }.u(br.a_2.c)
    }
}
