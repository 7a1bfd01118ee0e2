package navigation;

import androidx.fragment.app.q_2;

import fr.n_2;

import tr.j_2;
import tr.l;

/**
 * Shared stateless block that sets the scale-fade animations on a fragment transaction.
 */
public final class ScaleFadeTransitionAction extends l implements sr.l {
    public static final ScaleFadeTransitionAction INSTANCE = new ScaleFadeTransitionAction();

    public ScaleFadeTransitionAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        q_2 transaction = (q_2) o;
        j_2.f(transaction, "$this$replace");
        // The scale_fade_in and scale_fade_out resources are passed in that order.
        transaction.j(com.evsanor.eldoradonewstimes.android.R.anim.scale_fade_in,
                com.evsanor.eldoradonewstimes.android.R.anim.scale_fade_out);
        return n_2.a;
    }
}
