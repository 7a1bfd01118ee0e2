/*
 * Drives a collapsing header from AppBarLayout scroll offsets. Each offset is turned into a
 * progress value from 1 when expanded to 0 when collapsed. That value fades and scales the iv_icon
 * view, fades the fragment's followButton, and shifts and shrinks its llHolder view. The scroll
 * range comes from the fragment's own appBarLayout field, while iv_icon is looked up in the layout
 * passed to the callback.
 */
package app.ralraro;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.evsanor.eldoradonewstimes.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class CollapsingOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final DataProviderFragment owner;
    public final int collapseDistance;

    /**
     * collapseDistance is how many pixels llHolder moves left once the header is fully collapsed.
     */
    public CollapsingOffsetListener(DataProviderFragment owner, int i) {
        this.owner = owner;
        this.collapseDistance = i;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        DataProviderFragment dataProviderFragment = this.owner;
        int i2 = this.collapseDistance;

        Intrinsics.checkNotNullParameter(dataProviderFragment, "this$0");

        // The total scroll range is read from this field, so the fragment must have set it before
        // the first offset event, or this throws.
        AppBarLayout ownerAppBar = dataProviderFragment.appBarLayout;
        if (ownerAppBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appBarLayout");
            throw null;
        }

        // 1 when fully expanded, 0 when fully collapsed
        float abs = ((float) 1) - Math.abs(((float) i) / ownerAppBar.getTotalScrollRange());
        // llHolder scale runs from 0.6 when collapsed to about 1.0 when expanded. For example,
        // progress 0.5 gives about 0.8.
        float f = (0.39999998f * abs) + 0.6f;
        float f2 = ((float) (-i2)) * abs;
        // f3 works out to collapseDistance * (1 - progress). With distance 100 and progress 0.25,
        // f3 is 75, so llHolder gets translationX -75, and 0 when fully expanded.
        float f3 = ((float) i2) + f2;

        // The icon's alpha and scale track progress directly, so it is fully hidden and shrunk to
        // zero size at full collapse.
        View findViewById = appBarLayout.findViewById(R.id.iv_icon);
        findViewById.setAlpha(abs);
        findViewById.setScaleX(abs);
        findViewById.setScaleY(abs);

        // followButton and llHolder (the title holder) must already be set or this throws. A missing llHolder
        // throws only after followButton's alpha has been changed.
        View view = dataProviderFragment.followButton;
        if (view != null) {
            view.setAlpha(abs);
            View view2 = dataProviderFragment.llHolder;
            if (view2 != null) {
                view2.setTranslationX(-f3);
                View view3 = dataProviderFragment.llHolder;
                if (view3 != null) {
                    view3.setScaleX(f);
                    View view4 = dataProviderFragment.llHolder;
                    if (view4 != null) {
                        view4.setScaleY(f);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("llHolder");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("llHolder");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("llHolder");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bFollowButton");
        throw null;
    }
}
