package app.home4;

import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.evsanor.eldoradonewstimes.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarTitleFadeListener implements AppBarLayout.OnOffsetChangedListener {

    public final float translationDistance;
    public final HomeFragment owner;

    public ToolbarTitleFadeListener(HomeFragment controller, float f) {
        this.owner = controller;
        this.translationDistance = f;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        HomeFragmentBase owner = this.owner;
        float translationDistance = this.translationDistance;
        HomeFragment.Companion companion = HomeFragment.Companion;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        float f = 0.0f;
        if (totalScrollRange != 0) {
            f = Math.abs(((float) i) / ((float) totalScrollRange));
        }
        TextView view = (TextView) appBarLayout.findViewById(R.id.toolbar_title);
        Intrinsics.checkNotNull(view);
        if (view.getVisibility() == 0) {
            float minTitleSize = owner.minTitleSize;
            // Unit 0 is pixels: with sizes 20 and 12 and f 0.5, the title is 16 px.
            view.setTextSize(0, (owner.maxTitleSize - minTitleSize) * (1 - f) + minTitleSize);
        }
        // The title slides sideways only without a feed, up to translationDistance when collapsed.
        if (owner.hasNoFeed()) {
            view.setTranslationX(f * translationDistance);
        }
    }
}
