package app.feed;

import android.view.View;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

import app.log.Log2;
import social.gift.IssuePage;
import app.model.PageSet;
import app.ui.articleactions.ArticleActionCallbacks;

/**
 * Opens the issue behind the first page of the set.
 */
public final class NewspaperInfoClickListener implements View.OnClickListener {
    public final PageSet pageSet;
    public final ArticleActionCallbacks listener;

    public NewspaperInfoClickListener(PageSet pageSet, ArticleActionCallbacks articleActionCallbacks) {
        this.pageSet = pageSet;
        this.listener = articleActionCallbacks;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PageSet pageSet = this.pageSet;
        ArticleActionCallbacks articleActionCallbacks = this.listener;
        // An empty set, a first page that is not an IssuePage, or an unparsable date is caught and
        // only logged, so the tap does nothing.
        try {
            IssuePage issuePage = (IssuePage) pageSet.pages.get(0);
            NewspaperInfo newspaperInfo = new NewspaperInfo();
            newspaperInfo.cid = issuePage.cid;
            newspaperInfo.issueDate = IssuePage.DATE_FORMAT.parse(issuePage.issueDate);
            newspaperInfo.page = issuePage.page;
            articleActionCallbacks.openNewspaper(newspaperInfo);
        } catch (Exception e) {
            Log2.DEFAULT.debug(e);
        }
    }
}
