/*
 * Hotspot status callback that acts only when the active service is dirty and the incoming status
 * is sponsored with notifications enabled. It then sets the owner's busy flag from the hotspot
 * manager's current status and posts a refresh request. In any other case it does nothing.
 */
package app.publications3;

import android.util.Pair;
import app.di.AppContainer;
import app.mirovik.MiroVik;
import com.evsanor.dravino.android.core.Service;
import hotspot.HotspotManager;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceChangeListener implements HotspotManager.StatusCallback {
    public final PublicationViewModel owner;

    public ServiceChangeListener(PublicationViewModel publicationViewModel) {
        this.owner = publicationViewModel;
    }

    @Override
    public final void accept(Pair<MiroVik, Boolean> obj) {
        PublicationViewModel owner = this.owner;
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Service service = AppContainer.getExistingInstance().getServiceManager().getActiveService();
        // A null active service stops the check before dirty is read.
        if (service != null && service.dirty && ((MiroVik) pair.first).isSponsored() && ((MiroVik) pair.first).notificationEnabled) {
            MiroVik miroVik = AppContainer.getExistingInstance().getHotspotManager().currentStatus;
            // isBusy reads currentStatus rather than the incoming pair, so it can differ from the
            // status that passed the check above.
            owner.isBusy = miroVik.isSponsored() && miroVik.notificationEnabled;
            owner.refreshRequired.postValue(Boolean.TRUE);
        }
    }
}
