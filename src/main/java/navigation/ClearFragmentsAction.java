package navigation;

import androidx.fragment.app.q_2;

import fr.n_2;

import app.ralritia.TransitionUtils;

import tr.j_2;
import tr.l;

/**
 * Shared stateless block that applies the scale-fade transition to a fragment transaction.
 */
public final class ClearFragmentsAction extends l implements sr.l {
    public static final ClearFragmentsAction INSTANCE = new ClearFragmentsAction();

    public ClearFragmentsAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be the transaction, or the cast fails.
        q_2 transaction = (q_2) o;
        j_2.f(transaction, "$this$replace");
        TransitionUtils.applyScaleFade(transaction);
        return n_2.a;
    }
}
