/*
 * RxJava Function whose mode decides how target is used. Mode 0 parses a JSON reply into a
 * CommentsThread, with target as the Service. Any other mode acts as an error fallback.
 */
package app.catalog6;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import social.gift.CommentsThread;
import kotlin.jvm.internal.Intrinsics;

public final class NewspaperDetailsMapper implements io.reactivex.functions.Function {
    public final int mode;
    public final Object target;

    public NewspaperDetailsMapper(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // In the fallback, the throwable is logged and the Uri.Builder target is built as it
        // stands, so the stream continues with a Uri instead of failing.
        if (this.mode != 0) {
            Uri.Builder builder = (Uri.Builder) this.target;
            Throwable th = (Throwable) obj;
            Intrinsics.checkNotNullParameter(builder, "$result");
            Intrinsics.checkNotNullParameter(th, "throwable");
            timber.log.Timber.Forest.e(th);
            return builder.build();
        }
        CommentsThread commentsThread = new CommentsThread();
        commentsThread.parse((Service) this.target, ((JsonElement) obj).getAsJsonObject());
        return commentsThread;
    }
}
