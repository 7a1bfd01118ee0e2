/*
 * A feed item that carries a whole home-feed section. It has no key, an identity-hash id and type
 * 11.
 */
package feed.items;

import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFeedSectionItem implements FeedItem {
    public final HomeFeedSection section;

    public HomeFeedSectionItem(HomeFeedSection homeFeedSection) {
        // A null section makes construction throw, so section is never null afterwards.
        Intrinsics.checkNotNullParameter(homeFeedSection, "homeFeedSection");
        this.section = homeFeedSection;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public long getItemId() {
        return hashCode();
    }

    @Override
    public int getType() {
        return 11;
    }
}
