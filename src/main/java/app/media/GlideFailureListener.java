/*
 * Glide request listener that runs an optional callback when an image load fails. It never
 * consumes either event, so Glide's own handling still runs.
 */
package app.media;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GlideFailureListener<T> implements RequestListener<T> {

    /**
     * May stay null, in which case a failure only falls through to Glide.
     */
    public Function0<Unit> failureAction;

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<T> target, boolean isFirstResource) {
        Function0<Unit> failureAction = this.failureAction;
        if (failureAction != null) {
            failureAction.invoke();
        }
        // Returning false lets Glide go on to its normal failure handling on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide deliver the resource to the target as usual.
        return false;
    }
}
