/*
 * Holds one Consumer class whose behaviour is picked by kind; LOG_ERRORS (kind 0) logs the
 * received Throwable through Timber, and IGNORE_RESULT (kind 1) takes a JsonElement.
 */
package wl;

import timber.log.Timber;
import com.google.gson.JsonElement;

import io.reactivex.functions.Consumer;


public final class ErrorConsumer implements Consumer
{
    public static final ErrorConsumer LOG_ERRORS;
    public static final ErrorConsumer IGNORE_RESULT;
    public final int kind;

    static {
        LOG_ERRORS = new ErrorConsumer(0);
        IGNORE_RESULT = new ErrorConsumer(1);
    }

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override // Consumer
    public void accept(Object object) {
        int i = this.kind;
        if (i == 0) {
            Timber.Forest.e((Throwable)object);
        }
        else {
            JsonElement element = (JsonElement)object;
        }
    }
}
