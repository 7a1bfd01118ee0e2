/*
 * App bar offset listener for a MultipleRssHomeController. It scales the toolbar title's text size
 * with how far the bar has collapsed, and in no-feed mode it also slides the title sideways by up
 * to translationDistance.
 */
package app.home4;

import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.evsanor.eldoradonewstimes.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionToolbarFadeListener implements AppBarLayout.OnOffsetChangedListener {

    public final float translationDistance;
    public final MultipleRssHomeController owner;

    public CollectionToolbarFadeListener(MultipleRssHomeController controller, float f) {
        this.owner = controller;
        this.translationDistance = f;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        HomeFragmentBase owner = this.owner;
        float translationDistance = this.translationDistance;
        MultipleRssHomeController.Companion companion = MultipleRssHomeController.companion;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        float f = 0.0f;
        // f is the collapsed fraction: 0 when expanded and 1 when fully collapsed. Offsets are
        // negative while collapsing, so with range 200 and offset -50, f is 0.25. A zero range
        // leaves f at 0 and avoids dividing by zero.
        if (totalScrollRange != 0) {
            f = Math.abs(((float) i) / ((float) totalScrollRange));
        }
        TextView textView = (TextView) appBarLayout.findViewById(R.id.toolbar_title);
        Intrinsics.checkNotNull(textView);
        if (textView.getVisibility() == 0) {
            float minTitleSize = owner.minTitleSize;
            // Unit 0 means pixels, and visibility 0 means VISIBLE. With the base sizes 20 and 12
            // and f 0.25, the size is 8 × 0.75 + 12 = 18.
            textView.setTextSize(0, (owner.maxTitleSize - minTitleSize) * (1 - f) + minTitleSize);
        }
        if (owner.hasNoFeed()) {
            textView.setTranslationX(f * translationDistance);
        }
    }
}
