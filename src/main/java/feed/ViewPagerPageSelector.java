/*
 * Two-argument callback that unboxes both Number arguments, ignores the first, and passes the
 * second to InsetsUtils.setTopAndBottomMargins for the reader's view pager, with null as the other
 * margin argument.
 */
package feed;

import androidx.viewpager2.widget.ViewPager2;
import app.databinding.ReaderBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.util.InsetsUtils;

public final class ViewPagerPageSelector extends Lambda implements Function2 {
    public final ReaderBinding binding;

    public ViewPagerPageSelector(ReaderBinding binding) {
        super(2);
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ((Number) first).intValue();
        // Both arguments must be Number instances; anything else throws ClassCastException at
        // these casts.
        int inset = ((Number) second).intValue();
        ViewPager2 viewPager = this.binding.articleBinding.viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        InsetsUtils.setTopAndBottomMargins(viewPager, null, inset);
        return Unit.INSTANCE;
    }
}
