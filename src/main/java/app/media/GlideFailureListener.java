package app.media;

import com.bumptech.glide.load.engine.GlideException;

import fr.n_2;

import x5.h_2;

public final class GlideFailureListener<T> implements h_2<T> {

    public sr.a_2<n_2> failureAction;

    /**
     * Runs failureAction on a load failure if one is set; while it is null, failures do nothing
     * here.
     */
    @Override
    public final void c(GlideException glideException) {
        sr.a_2<n_2> failureAction = this.failureAction;
        if (failureAction != null) {
            failureAction.invoke();
        }
    }

    @Override
    public final boolean h(Object resource) {
        return false;
    }
}
