/*
 * Picks an action by countryCode: index 0 pops the article fragment's back stack, and any other
 * value posts the toolbar Radio action. contentView must be of the type that the chosen branch
 * casts to.
 */
package feed;

import android.view.View;

import com.evsanor.dravino.android.newspaperview.PageViewToolbar;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.events.ToolbarItem;

public final class PopBackClickListener implements View.OnClickListener {
	public final int countryCode;
	public final Object contentView;

	public PopBackClickListener(Object contentView, int countryCode) {
        this.countryCode = countryCode;
        this.contentView = contentView;
    }

	@Override
	public final void onClick(View view) {
        switch (countryCode) {
            default: {
                PageViewToolbar pageViewToolbar = (PageViewToolbar) contentView;
                int defaultValue = PageViewToolbar.defaultOffset;
                Objects.requireNonNull(pageViewToolbar);
                // Unlike More and Bookmarks, Radio is posted with no source view.
                pageViewToolbar.postActionEvent(ToolbarItem.ReaderToolbarButton.Radio, null);
                return;
            }
            case 0: {
                ArticleFragment articleFragment = (ArticleFragment) contentView;
                ArticleFragment.Companion companion = ArticleFragment.Companion;
                Intrinsics.checkNotNullParameter(articleFragment, "this$0");
                // Each click pops again; repeated taps are not filtered here.
                articleFragment.popBackStack(0, null);
                return;
            }
        }
    }
}
