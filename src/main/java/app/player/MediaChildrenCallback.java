package app.player;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

/**
 * Used as the subscription callback that RadioViewModel removes when cleared.
 */
public final class MediaChildrenCallback extends MediaBrowserCompat.SubscriptionCallback {
   @Override
   public final void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
      // Loaded children are not used; the callback only identifies the subscription.
   }
}
