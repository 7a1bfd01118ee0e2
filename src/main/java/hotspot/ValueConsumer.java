/*
 * Passes values from RxJava streams to one of four targets, chosen by mode: a hotspot manager
 * reload, a radio session track change, a popup window's service switch, or sharing a campaign
 * gift's text. Each instance holds one target typed as Object and casts both the target and the
 * value on every call. The mode, the target type and the stream's value type must therefore match.
 */
package hotspot;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Objects;

import com.evsanor.dravino.android.core.Service;

import app.session.AppSession;

import app.analytics3.AnalyticsTracker;
import app.automedia.RadioSessionController;
import app.di.AppContainer;
import app.events.ServicePair;
import app.feed.CampaignGiftViewHolder;
import app.reader.actions.SmartPopupWindow;
import app.sharing.SharingHelper;

import io.reactivex.functions.Consumer;

import app.registry.SubscriptionRegistry;

import navigation.PageController;

import playback.PlaybackEvent;
import playback.PlaybackState;

import kotlin.jvm.internal.Intrinsics;

import ul.Player;

public final class ValueConsumer implements Consumer {
    /**
     * Mode 0 pairs HotspotManager with Boolean, 1 RadioSessionController with PlaybackEvent, 2
     * SmartPopupWindow with ServicePair, and any other value CampaignGiftViewHolder with String.
     */
    public final int mode;
    public final Object target;

    public ValueConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                HotspotManager hotspotManager = (HotspotManager) this.target;
                Boolean bool = (Boolean) value;
                // Any emitted value, true or false, schedules a reload.
                hotspotManager.scheduleReload();
                return;
            case 1:
                RadioSessionController radioSessionController = (RadioSessionController) this.target;
                PlaybackEvent playbackEvent = (PlaybackEvent) value;
                Intrinsics.checkNotNullParameter(radioSessionController, "this$0");
                // A STOPPED event leaves the session as it is; any other state loads the event's
                // track from position zero.
                if (!Intrinsics.areEqual(playbackEvent.state, PlaybackState.STOPPED)) {
                    radioSessionController.position = 0L;
                    radioSessionController.currentTrack = playbackEvent.track;
                    // The player may be null. Then reset and load are skipped, but playback state
                    // 6 and the metadata are still set.
                    Player player = radioSessionController.player;
                    if (player != null) {
                        player.reset();
                    }
                    Player player2 = radioSessionController.player;
                    if (player2 != null) {
                        player2.load(radioSessionController.context, playbackEvent.track);
                    }
                    radioSessionController.setPlaybackState(6);
                    radioSessionController.updateMetadata(playbackEvent.track);
                    return;
                }
                return;
            case 2:
                SmartPopupWindow smartPopupWindow = (SmartPopupWindow) this.target;
                ServicePair servicePair = (ServicePair) value;
                Objects.requireNonNull(smartPopupWindow);
                Service service = servicePair.second;
                // If the pair's second service is missing or differs by name from the popup's
                // service, the popup takes the session's current service; otherwise it takes the
                // pair's first service. For example, pair (B, A) with the popup on A switches it
                // to B.
                if (service == null || !service.name.equals(smartPopupWindow.service.name)) {
                    smartPopupWindow.service = AppSession.getCurrentService();
                } else {
                    smartPopupWindow.service = servicePair.first;
                }
                SubscriptionRegistry actionQueue = smartPopupWindow.scheduler;
                Objects.requireNonNull(actionQueue);
                // Run the actions that were waiting for the service change
                ArrayDeque arrayDeque = (ArrayDeque) ((Map) actionQueue.pending).get(ServicePair.class);
                // Actions are popped from the head of the deque and run as they are removed, so
                // each runs once. When no queue is registered for ServicePair, nothing runs.
                if (arrayDeque != null) {
                    while (!arrayDeque.isEmpty()) {
                        ((Runnable) arrayDeque.pop()).run();
                    }
                    return;
                }
                return;
            default:
                CampaignGiftViewHolder campaignGiftViewHolder = (CampaignGiftViewHolder) this.target;
                String text = (String) value;
                int itemType = CampaignGiftViewHolder.ITEM_TYPE;
                // Resets the holder before sharing the text through the activity of the item view.
                // It then records a campaign content view with the gift's campaign id.
                campaignGiftViewHolder.reset();
                SharingHelper.shareText(PageController.getActivity(campaignGiftViewHolder.itemView.getContext()), text);
                AppContainer.getExistingInstance().cacheHelper.trackContentView(AnalyticsTracker.ContentType.Campaign, campaignGiftViewHolder.giftInfo.campaignId);
                return;
        }
    }
}
