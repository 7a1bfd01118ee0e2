/*
 * Runs a Retrofit call inside a Flow and emits one Result: the body, or a failure.
 */
package app.ralritia

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

suspend fun <T : Any> FlowCollector<Result<T>>.safeApiCall(apiCall: suspend () -> Response<T>) {
    try {
        apiCall.invoke().let {
            // A successful response with a null body, such as 204, still becomes a failure.
            emit(if (it.isSuccessful && it.body() != null) Result.success(it.body()!!) else Result.failure(HttpException(it)))
        }
    } catch (e: Exception) {
        timber.log.Timber.Forest.d(e)
        emit(Result.failure<T>(IOException(e)))
    }
}
