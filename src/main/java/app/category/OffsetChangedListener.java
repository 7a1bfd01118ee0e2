/*
 * Drives a collapsing header in CategoryFragment from an AppBarLayout's scroll offset. Each offset
 * change becomes an expansion fraction, which fades and scales the icon, fades the button, shrinks
 * and shifts the fragment's holder view, and sets the fragment's showFollow flag once the bar is
 * fully collapsed.
 */
package app.category;

import android.view.View;
import android.widget.Button;

import com.google.android.material.appbar.AppBarLayout;
import com.evsanor.eldoradonewstimes.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    public final AppBarLayout appBarLayout;
    public final Button button;
    public final CategoryFragment owner;
    /**
     * Translation reached at full collapse: the holder sits at -range when collapsed and at 0 when
     * expanded.
     */
    public final int range;

    public OffsetChangedListener(AppBarLayout appBarLayout, int i, CategoryFragment categoryFragment, Button button2) {
        this.appBarLayout = appBarLayout;
        this.range = i;
        this.owner = categoryFragment;
        this.button = button2;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        AppBarLayout appBarLayout2 = this.appBarLayout;
        int i2 = this.range;
        CategoryFragment owner2 = this.owner;
        View button2 = this.button;
        Intrinsics.checkNotNullParameter(appBarLayout2, "$appBarLayout");
        Intrinsics.checkNotNullParameter(owner2, "this$0");
        Intrinsics.checkNotNullParameter(appBarLayout, "layout");
        // 1 when fully expanded, 0 when fully collapsed
        float f = 1 - Math.abs((float) i / appBarLayout2.getTotalScrollRange());
        // Holder scale runs from 1.0 when expanded to 0.6 when collapsed; at f = 0.5 it is 0.4 *
        // 0.5 + 0.6 = 0.8.
        float scale = 0.39999998f * f + 0.6f;
        // Equals range * (1 - f): with range 100 and f = 0.25, offset is 75 and the holder is
        // translated to -75.
        float offset = -i2 * f + i2;
        // An exact float compare, so showFollow is true only when the offset's magnitude equals
        // the full scroll range.
        owner2.showFollow = f == 0.0f;
        // The icon is looked up in the layout passed to the callback, while the fraction uses the
        // captured appBarLayout.
        View findViewById = appBarLayout.findViewById(R.id.iv_icon);
        findViewById.setAlpha(f);
        findViewById.setScaleX(f);
        findViewById.setScaleY(f);
        button2.setAlpha(f);
        View view = owner2.holder;
        // holder is a late-initialised fragment property; each use checks it and throws
        // UninitializedPropertyAccessException if it is unset.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("holder");
            throw null;
        }
        view.setTranslationX(-offset);
        View view2 = owner2.holder;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("holder");
            throw null;
        }
        view2.setScaleX(scale);
        View view3 = owner2.holder;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("holder");
            throw null;
        }
        view3.setScaleY(scale);
    }
}
