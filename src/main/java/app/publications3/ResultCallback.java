package app.publications3;

import app.access.Resource;
import app.access.ResourceUtilsKt;

/**
 * The holder is shared with syncBundles. Results that are not successes leave it set, so a later
 * success still runs the callback.
 */
public final class ResultCallback extends tr.l implements sr.l {
    public final tr.a0_2<sr.a_2<fr.n_2>> callbackRef;

    public ResultCallback(tr.a0_2<sr.a_2<fr.n_2>> callbackRef) {
        super(1);
        this.callbackRef = callbackRef;
    }

    @Override
    public final Object invoke(Object resource) {
        if (ResourceUtilsKt.isSuccess((Resource) resource)) {
            sr.a_2 callback = callbackRef.b;
            if (callback != null) {
                callback.invoke();
            }
            // Run the callback only for the first successful result
            callbackRef.b = null;
        }
        return fr.n_2.a;
    }
}
