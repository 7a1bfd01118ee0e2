package flow;

import android.view.View;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.reading.nativeflow.views.PageSetView;

import java.text.ParseException;

import app.ui.articleactions.ArticleActionCallbacks;
import logging.Log2;
import social.gift.IssuePage;

/**
 * Opens the tapped page of a page set: the page's issue goes to the view's page source as the
 * newspaper to open, at the page's number. Nothing happens without a page source.
 */
public final class PageClickListener implements View.OnClickListener {
    public final PageSetView view;
    public final IssuePage page;

    public PageClickListener(PageSetView view, IssuePage page) {
        this.view = view;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        ArticleActionCallbacks callbacks = view.pageSource;
        if (callbacks == null) {
            return;
        }
        NewspaperInfo info = new NewspaperInfo();
        info.cid = page.contentId;
        info.pageNumber = page.pageNumber;
        if (page.issueDateKey != null && IssuePage.ISSUE_KEY_DATE_FORMAT != null) {
            try {
                info.issueDate = IssuePage.ISSUE_KEY_DATE_FORMAT.parse(page.issueDateKey);
            } catch (ParseException e) {
                Log2.error(e);
            }
        }
        callbacks.onNewspaperSelected(info);
    }
}
