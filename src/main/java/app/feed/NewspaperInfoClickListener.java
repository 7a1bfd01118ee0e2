/*
 * Opens the newspaper page that a shared page set starts on. The first page's content id, issue
 * date and page number are copied into a NewspaperInfo and handed to onNewspaperSelected.
 */
package app.feed;

import android.view.View;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

import logging.Log2;
import social.gift.IssuePage;
import social.gift.Bookmark;
import app.ui.articleactions.ArticleActionCallbacks;

public final class NewspaperInfoClickListener implements View.OnClickListener {
    public final Bookmark pageSet;
    public final ArticleActionCallbacks listener;

    public NewspaperInfoClickListener(Bookmark pageSet, ArticleActionCallbacks articleActionCallbacks) {
        this.pageSet = pageSet;
        this.listener = articleActionCallbacks;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bookmark pageSet = this.pageSet;
        ArticleActionCallbacks articleActionCallbacks = this.listener;
        // Any exception, such as an empty page list, a first page that is not an IssuePage or an
        // unparsable date key, is logged at debug level and the tap does nothing.
        try {
            IssuePage issuePage = (IssuePage) pageSet.pages.get(0);
            NewspaperInfo newspaperInfo = new NewspaperInfo();
            newspaperInfo.cid = issuePage.contentId;
            newspaperInfo.issueDate = IssuePage.ISSUE_KEY_DATE_FORMAT.parse(issuePage.issueDateKey);
            newspaperInfo.pageNumber = issuePage.pageNumber;
            articleActionCallbacks.onNewspaperSelected(newspaperInfo);
        } catch (Exception e) {
            Log2.logger.debug(e);
        }
    }
}
