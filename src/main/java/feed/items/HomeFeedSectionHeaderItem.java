/*
 * A header item that shows a home-feed section's title, with a column value of 0, reported as type
 * 10.
 */
package feed.items;

import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFeedSectionHeaderItem extends TitledItem {
    public final HomeFeedSection section;

    public HomeFeedSectionHeaderItem(HomeFeedSection homeFeedSection) {
        // The section must be non-null, and so must its title, because TitledItem rejects a null
        // title before the check below runs.
        super(homeFeedSection.title, 0);

        this.section = homeFeedSection;
        Intrinsics.checkNotNullExpressionValue(super.title, "getTitle(...)");
    }

    @Override
    public int getType() {
        return 10;
    }
}
