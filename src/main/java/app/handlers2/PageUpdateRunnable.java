/*
 * Applies a library item update to an open newspaper view, choosing between reloading its pages
 * and redrawing the current one. It acts only while the view is not finishing, has a render view
 * and its issue has a layout. A progress value that is a PageRange is handled by page range. Any
 * other event triggers a reload when its index is 128 or a page next to the current one is
 * missing, and index 128 also hands the issue to the page slider.
 */
package app.handlers2;

import app.events.LibraryItemState;
import app.issue2.Issue;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.newspaperview.NewspaperRenderView;
import com.evsanor.dravino.android.pageslider.PageSliderView;
import com.evsanor.dravino.android.view.LogoLoaderLayout;
import progress.PageRange;

import java.util.ArrayList;

public final class PageUpdateRunnable implements Runnable {
    public final NewspaperView view;
    public final LibraryItemState event;

    public PageUpdateRunnable(NewspaperView view, LibraryItemState event) {
        this.view = view;
        this.event = event;
    }

    @Override
    public final void run() {
        NewspaperView _this = this.view;
        LibraryItemState event = this.event;
        String lastArticleId = NewspaperView.lastArticleId;
        if (!_this.isFinishing()) {
            if (_this.renderView != null) {
                Issue issue = _this.issue;
                if (issue.layout != null) {
                    Object tag = event.progress;
                    if (tag instanceof PageRange) {
                        PageRange _pageRange = (PageRange) tag;
                        // issue.scale is used as the current page, and the range is widened by one
                        // page on each side. For a range 4 to 6, a current page from 3 through 7
                        // is affected, while 2 or 8 is ignored.
                        if (issue.scale >= _pageRange.firstPage - 1 && issue.scale <= _pageRange.lastPage + 1) {
                            // A complete range (percent 100 or more) on a pending event reloads
                            // the pages. Otherwise only the visible page is drawn again, with the
                            // files that have arrived.
                            if (_pageRange.percent >= 100 && event.pending) {
                                _this.reloadPages();
                            } else {
                                NewspaperRenderView currentView = (NewspaperRenderView) _this.viewSwitcher.getCurrentView();
                                // Redraw is skipped when the switcher shows no render view or that
                                // view has no current page.
                                if (currentView != null && currentView.getCurrent() != null) {
                                    currentView.getCurrent().postInvalidate();
                                }
                            }
                        }
                    } else {
                        // i records whether the event index is 128; i_n starts from it and becomes
                        // 1 when the scan below finds a page that is not ready.
                        int i = event.index == 128 ? 1 : 0;
                        int i_n = i;
                        // Reload as well when a page next to the current one is not ready yet.
                        if (i == 0 && _this.pdfController != null) {
                            // The scan covers the current page and its neighbours, clamped to 1
                            // and to getIssueNumber(). On page 1 of a 10-page issue it checks
                            // pages 1 and 2.
                            for (int max = Math.max(1, issue.scale - 1); max <= Math.min(_this.issue.scale + 1, _this.issue.getIssueNumber()); max++) {
                                // A null from getPage(page, false) counts as not ready, and the
                                // first such page stops the scan.
                                if (_this.pdfController.getPage(max, false) == null) {
                                    i_n = 1;
                                    break;
                                }
                            }
                        }
                        if (i_n != 0) {
                            _this.reloadPages();
                        }
                        // The page slider is refreshed only for index 128, after any reload, and
                        // only when the issue still has a layout and a slider exists.
                        if (event.index == 128) {
                            Issue current = _this.issue;
                            if (current.layout != null) {
                                PageSliderView pageSliderView = _this.pageSlider;
                                if (pageSliderView != null) {
                                    pageSliderView.setDocument(current);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
