/*
 * Builds the display label for a range of pages and tests whether a page lies in that range. The
 * label joins a page name and a section name, in an order set by the page's reading direction.
 */
package app.pageslider;

import android.text.TextUtils;

import app.di.AppContainer;
import app.issue.Page;

import com.evsanor.eldoradonewstimes.android.R;

import text.AppSession;

public final class PageLabel {
    public boolean blank;
    public final String label;
    public Page page;
    public final int[] pageRange;
    public int sampleSize;

    public PageLabel(Page page, int[] pageRange) {
        this.page = page;
        this.pageRange = pageRange;
        String pageName = page.pageName;
        // An empty page name falls back to the page number, so an unnamed page 7 reads as "7".
        if (TextUtils.isEmpty(pageName)) {
            pageName = String.valueOf(page.number);
        }
        String sectionName = page.sectionName;
        // A section name that is empty, or that only repeats the page number, is replaced by the
        // app's page string resource.
        if (TextUtils.isEmpty(sectionName) || page.sectionName.equals(String.valueOf(page.number))) {
            sectionName = AppContainer.getExistingInstance().appContext.getString(R.string.btn_page);
        }
        // Right-to-left layouts put the section name first.
        if (page.layout.isRightToLeft()) {
            this.label = AppSession.concat(sectionName, " ", pageName);
        } else {
            this.label = AppSession.concat(pageName, " ", sectionName);
        }
    }

    public final boolean isInRange(Page page) {
        // Only the first and last entries bound the test, and both bounds are inclusive; for
        // example, range {4,5,6} accepts page 5 and rejects page 7. An empty array throws.
        return page != null && page.number >= this.pageRange[0] && page.number <= this.pageRange[this.pageRange.length - 1];
    }

    @Override
    public final String toString() {
        if (!TextUtils.isEmpty(this.label)) {
            return this.label;
        }
        return super.toString();
    }
}
