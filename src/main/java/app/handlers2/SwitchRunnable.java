/*
 * Runnable with three jobs chosen by caseIndex: restarting a newspaper view's issue download,
 * refreshing that view's toolbars, or refreshing a page slider's section items.
 */
package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.pageslider.PageSliderView;

public final class SwitchRunnable implements Runnable {
    public final Object target;
    public final int caseIndex;

    public SwitchRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // Indices other than 0 and 1 expect a PageSliderView target.
        switch (caseIndex) {
            case 0:
                NewspaperView newspaperView = (NewspaperView)this.target;
                // The issue's download is reset, forgotten and started again before its state is
                // updated, so listeners only see the finished state.
                newspaperView.issue.resetState();
                newspaperView.issue.clearDownload();
                newspaperView.issue.startDownload();
                newspaperView.issue.updateState();
                break;
            case 1:
                NewspaperView _this = (NewspaperView)this.target;
                String lastArticleId = NewspaperView.lastArticleId;
                // Only the toolbars are updated; the issue and pages are left as they are.
                _this.updateToolbars();
                break;
            default:
                PageSliderView pageSliderView = (PageSliderView)this.target;
                int i = PageSliderView.NO_OFFSET;
                // The slider rebuilds its section items from its own current data.
                pageSliderView.refreshSectionItems();
                break;
        }
    }
}
