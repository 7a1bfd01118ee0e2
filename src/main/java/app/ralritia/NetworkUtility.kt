package app.ralritia

import androidx.window.layout.d_2
import mw.z_2
import pu.e_2
import java.io.IOException

suspend fun <T : Any> e_2<Result<T>>.safeApiCall(apiCall: suspend () -> z_2<T>) {
    try {
        apiCall.invoke().let {
            b(d_2.c(it))
        }
    } catch (e: Exception) {
        qw.a_2.a.d(e)
        b(Result.failure<T>(IOException(e)))
    }
}
