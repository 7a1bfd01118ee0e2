package data.remote

import app.analytics3.CompositeAnalyticsTracker
import dalravan.ServiceUrlResolver
import domain.CoBrandingConfig
import domain.NotificationTitles
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import retrofit2.Response

/**
 * The co-branding (sponsorship) source: fetches the configuration and the notification titles
 * from the default service through the co-branding API. Each returned flow makes one request
 * when collected and emits its result; with no reachable default service the result is a failure.
 */
class DalraVanIssueSource(
    private val urlResolver: ServiceUrlResolver,
    private val tracker: CompositeAnalyticsTracker,
) : IssueSource {

    override suspend fun loadPages(): Flow<Result<NotificationTitles>> =
        flow {
            emit(fetch(NOTIFICATION_TITLES) { url -> urlResolver.dalraVanServices.fetchNotificationTitles(url) }.map { it.toModel() })
        }

    override suspend fun loadArticles(): Flow<Result<CoBrandingConfig>> =
        flow {
            emit(fetch(CONFIGURATION) { url -> urlResolver.dalraVanServices.fetchDalraVanConfiguration(url) }.map { it.toModel() })
        }

    /** Resolves the endpoint's URL on the default service and makes the call; a non-2xx answer is a failure. */
    private suspend fun <T : Any> fetch(endpoint: String, call: suspend (String) -> Response<T>): Result<T> = try {
        val url = urlResolver.resolveServiceUrl(endpoint)
        check(url.isNotEmpty()) { "No reachable service for $endpoint" }
        val response = call(url)
        Result.success(response.body() ?: throw HttpException(response))
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    private companion object {
        const val CONFIGURATION = "SponsorshipManager/GetDalravan"
        const val NOTIFICATION_TITLES = "SponsorshipManager/GetNotificationTitles"
    }
}
