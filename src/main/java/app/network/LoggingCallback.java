/*
 * OkHttp callback whose result is not used: a failure is logged, and each successful response is
 * closed without being read.
 */
package app.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class LoggingCallback implements Callback {
    
    @Override
    public final void onFailure(Call call, IOException e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        timber.log.Timber.Forest.d(e);
    }
    
    @Override
    public final void onResponse(Call call, Response response) {
        // Closing the response releases its body and connection, which OkHttp requires of every
        // response.
        response.close();
    }
}
