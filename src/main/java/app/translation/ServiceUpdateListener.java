/*
 * Reachability listener that ignores the reported service list and, on every update, has its
 * owning ArticleTranslationController re-evaluate through refreshWhenServiceReady.
 */
package app.translation;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceReachability;

import java.util.List;

public final class ServiceUpdateListener implements ServiceReachability.ReachabilityListener {
    public final ArticleTranslationController owner;

    public ServiceUpdateListener(ArticleTranslationController owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(List<? extends Service> p1) {
        this.owner.refreshWhenServiceReady();
    }
}
