/*
 * Receives hotspot status pairs from HotspotManager for a PublicationsHubViewModel. Each pair is
 * wrapped in a StatusUpdateRunnable and posted to the handler returned by DeviceUtils.
 */
package app.publications3;

import android.util.Pair;

import app.mirovik.MiroVik;
import hotspot.HotspotManager;
import kotlin.jvm.internal.Intrinsics;
import tasks.StatusUpdateRunnable;
import util.DeviceUtils;

public final class ResultHandler implements HotspotManager.StatusCallback {
    public final PublicationsHubViewModel viewModel;

    public ResultHandler(PublicationsHubViewModel publicationsHubViewModel) {
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final void accept(Pair<MiroVik, Boolean> obj) {
        ResultHandler.postStatusUpdate(this.viewModel, (Pair) obj);
    }

    private static final void postStatusUpdate(PublicationsHubViewModel publicationsHubViewModel, Pair pair) {
        Intrinsics.checkNotNullParameter(publicationsHubViewModel, "this$0");
        // Posting instead of running inline moves the update onto the handler's thread, and
        // updates run in the order they were posted. The 1 is passed to StatusUpdateRunnable as
        // given.
        DeviceUtils.getHandler().post(new StatusUpdateRunnable(publicationsHubViewModel, pair, 1));
    }
}
