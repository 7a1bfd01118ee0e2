/*
 * Routes a click by countryCode to one of four actions on an untyped contentView that each branch
 * casts to its own type. Index 0 asks the article fragment's presenter to show info for the
 * current article, and index 1 posts the toolbar Bookmarks action with the bookmark button view.
 * Index 2 forwards the click to a TextView, and any other value runs the settings item's click
 * callback.
 */
package feed;

import android.view.View;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.newspaperview.PageViewToolbar;
import com.evsanor.dravino.android.reading.nativeflow.ArticlePresenter;
import com.evsanor.dravino.android.settings.ui.view.SettingsItemView;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import textactions.TextViewActions;

import app.events.ToolbarItem;

public final class MultiClickListener implements View.OnClickListener {

	public final Object contentView;
	public final int countryCode;

	public MultiClickListener(Object contentView, int countryCode) {
        this.countryCode = countryCode;
        this.contentView = contentView;
    }

	@Override
	public final void onClick(View view) {
        // If the index and the type of contentView do not match, the cast in the chosen branch
        // throws ClassCastException.
        switch (countryCode) {
            default: {
                SettingsItemView settingsItemView = (SettingsItemView) contentView;
                int defaultFlag = SettingsItemView.defaultFlag;
                Intrinsics.checkNotNullParameter(settingsItemView, "this$0");
                // A settings item with no callback set ignores the click.
                Function0<Unit> completion = settingsItemView.getItemClickListener();
                if (completion != null) {
                    completion.invoke();
                    return;
                }
                return;
            }
            case 0: {
                ArticleFragment articleFragment = (ArticleFragment) contentView;
                ArticleFragment.Companion companion = ArticleFragment.Companion;
                Intrinsics.checkNotNullParameter(articleFragment, "this$0");
                ArticlePresenter presenter = articleFragment.presenter;
                // If the fragment has no presenter the click is dropped, and the view model's
                // article is read only when a presenter exists.
                if (presenter != null) {
                    presenter.showArticleInfo(articleFragment.getViewModel().getArticle());
                    return;
                }
                return;
            }
            case 1: {
                PageViewToolbar pageViewToolbar = (PageViewToolbar) contentView;
                int defaultValue = PageViewToolbar.defaultOffset;
                Objects.requireNonNull(pageViewToolbar);
                // The bookmark button found by R.id.tools_bookmark is passed with the action, as
                // ActionClickListener does with tools_more.
                pageViewToolbar.postActionEvent(ToolbarItem.ReaderToolbarButton.Bookmarks, pageViewToolbar.findViewById(R.id.tools_bookmark));
                return;
            }
            case 2: {
                View view2 = (TextView) contentView;
                TextViewActions instance = TextViewActions.INSTANCE;
                // callOnClick runs whatever OnClickListener the TextView holds; the clicked view
                // passed to this method is not used.
                view2.callOnClick();
                return;
            }
        }
    }
}
