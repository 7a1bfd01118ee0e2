package app.requests;

import io.reactivex.SingleTransformer;

/** Transformers applied to server requests. */
public final class RequestTransformers {

    private RequestTransformers() {
    }

    /** Logs a failure of the request under its tag (e.g. "service/getImagesUrls"); values pass unchanged. */
    public static <T> SingleTransformer<T, T> forRequest(String tag) {
        return upstream -> upstream.doOnError(error -> timber.log.Timber.Forest.tag(tag).e(error, "request failed"));
    }
}
