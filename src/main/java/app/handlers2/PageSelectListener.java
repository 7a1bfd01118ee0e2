/*
 * Table-of-contents click handler that stores the chosen page number in the issue's scale, then
 * shows that page in the reader.
 */
package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;

import app.issue.Page;
import app.toc.TocPopup;

public final class PageSelectListener implements TocPopup.OnTocEntryListener {
    public final NewspaperView newspaperView;

    @Override
    public final void onTocEntryClick(Page page) {
        this.newspaperView.issue.setScale(page.number);
        this.newspaperView.showPage(page.number);
    }

    public PageSelectListener(NewspaperView newspaperView) {
        this.newspaperView = newspaperView;
    }
}
