/*
 * Routes a click by countryCode on an untyped target. Index 0 moves the article fragment one page,
 * index 1 posts the toolbar TextView action, and any other value dismisses a table-of-contents
 * popup. target must be of the type that its branch casts to.
 */
package feed;

import android.view.View;

import com.evsanor.dravino.android.newspaperview.PageViewToolbar;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.toc.TocPopup;

import app.events.ToolbarItem;

public final class ToggleClickListener implements View.OnClickListener {
	public final int countryCode;
	public final Object target;

	public ToggleClickListener(Object target, int countryCode) {
        this.countryCode = countryCode;
        this.target = target;
    }

	@Override
	public final void onClick(View view) {
        switch (countryCode) {
            default: {
                TocPopup popup = (TocPopup) target;
                int i = TocPopup.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;
            }
            case 0: {
                ArticleFragment fragment = (ArticleFragment) target;
                ArticleFragment.Companion companion = ArticleFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The step is +1 when rightToLeft is false and -1 when it is true, the reverse of
                // ActionClickListener index 0, so the pair moves in opposite directions whichever
                // way the text runs.
                fragment.changePage(fragment.rightToLeft ? -1 : 1);
                return;
            }
            case 1: {
                PageViewToolbar pageViewToolbar = (PageViewToolbar) target;
                int defaultValue = PageViewToolbar.defaultOffset;
                Objects.requireNonNull(pageViewToolbar);
                // Posted with no source view, like Radio.
                pageViewToolbar.postActionEvent(ToolbarItem.ReaderToolbarButton.TextView, null);
                return;
            }
        }
    }
}
