package navigation;

import androidx.fragment.app.q_2;

import fr.n_2;

import app.ralritia.TransitionUtils;

import tr.j_2;
import tr.l;

/**
 * Shared stateless block that applies the fade transition to a fragment transaction.
 */
public final class ResetFragmentsAction extends l implements sr.l {
    public static final ResetFragmentsAction INSTANCE = new ResetFragmentsAction();

    public ResetFragmentsAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        q_2 transaction = (q_2) o;
        j_2.f(transaction, "$this$replace");
        TransitionUtils.applyFade(transaction);
        return n_2.a;
    }
}
