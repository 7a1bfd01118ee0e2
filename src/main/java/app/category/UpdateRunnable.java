/*
 * Runnable that bundles four deferred UI refreshes chosen by classId, each casting the one target.
 * Branch 0 settles a CategoryFragment after its list changes: it decides whether the list is
 * effectively empty, scrolls to the article stored for the section, and switches between the
 * placeholder text and the recycler view. Branch 1 refreshes a radio page preview. Branch 2
 * invalidates and re-lays-out an article preview's content and overlay views. Any other classId
 * reapplies a ViewHost's header and sticky offsets while it is enabled and not paused.
 */
package app.category;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.radio.ui.widget.HomeFeedRadioPagePreview;

import app.feed.ArticlePreviewHolder;

import app.issue.Article;

import sticky.ViewHost;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateRunnable implements Runnable {
    public final int classId;
    public final Object target;

    public UpdateRunnable(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                CategoryFragment fragment = (CategoryFragment) this.target;
                int i = CategoryFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int itemCount = fragment.getAdapter().getItemCount();
                // the list counts as empty when it holds only item types 12 and 6
                boolean z = true;
                // The scan stops at the first type other than 12 or 6, and an adapter with no
                // items counts as empty; for example, types 12, 6, 3 set z to false at index 2.
                int i2 = 0;
                while (true) {
                    if (i2 >= itemCount) {
                        break;
                    }
                    int itemViewType = fragment.getAdapter().getItemViewType(i2);
                    if (itemViewType != 12 && itemViewType != 6) {
                        z = false;
                        break;
                    }
                    i2++;
                }
                RecyclerView recyclerView = fragment.recyclerView;
                // With no recycler view or layout manager, the scroll is skipped but the
                // visibility switch below still runs.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (recyclerView != null ? recyclerView.getLayoutManager() : null);
                if (linearLayoutManager != null) {
                    // Puts the article stored under the section id at the top with offset 0, using
                    // the adapter's indexOfPage to find its position.
                    linearLayoutManager.scrollToPositionWithOffset(fragment.getAdapter().indexOfPage((Article) fragment.getViewModel().listsByName.get(fragment.getSection().id)), 0);
                }
                TextView textView = (TextView) fragment.requireView().findViewById(R.id.tv_empty_data_placeholder);
                Boolean isInterest = fragment.getInterest().isInterest();
                Intrinsics.checkNotNullExpressionValue(isInterest, "isInterest(...)");
                // Interest categories get the no-stories text; other categories get the half-empty
                // recommendation text.
                textView.setText(isInterest.booleanValue() ? R.string.couldnt_find_any_stories : R.string.newsfeed_recommended_card_halfempty);
                // 0 and 8 are View.VISIBLE and View.GONE: an empty list shows the placeholder and
                // hides the list, otherwise the reverse.
                textView.setVisibility(z ? 0 : 8);
                View view = fragment.recyclerView;
                if (view != null) {
                    view.setVisibility(z ? 8 : 0);
                    return;
                }
                return;
            case 1:
                HomeFeedRadioPagePreview preview = (HomeFeedRadioPagePreview) this.target;
                int i3 = HomeFeedRadioPagePreview.CLASS_INIT;
                Intrinsics.checkNotNullParameter(preview, "this$0");
                preview.refresh();
                return;
            case 2:
                ArticlePreviewHolder holder = (ArticlePreviewHolder) this.target;
                ArticlePreviewHolder.Companion companion = ArticlePreviewHolder.Companion;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // invalidate and requestLayout together make the views redraw and be measured
                // again; the overlay is optional and skipped when null.
                holder.contentView.invalidate();
                holder.contentView.requestLayout();
                View view2 = holder.overlayView;
                if (view2 != null) {
                    view2.invalidate();
                }
                View view3 = holder.overlayView;
                if (view3 != null) {
                    view3.requestLayout();
                    return;
                }
                return;
            default:
                ViewHost viewHost = (ViewHost) this.target;
                // Nothing is reapplied while the host is disabled or paused.
                if (viewHost.enabled && !viewHost.paused) {
                    // The header always goes back to offset 0 first, then each sticky view gets
                    // its own stored offset.
                    viewHost.applyOffset(viewHost.headerView, 0);
                    View[] viewArr = viewHost.stickyViews;
                    if (viewArr != null) {
                        for (View view4 : viewArr) {
                            // tag key under which each view keeps its offset
                            Object tag = view4.getTag(-1593835520);
                            // A view with no tag gets offset 0; a tag that is not an Integer
                            // throws ClassCastException.
                            viewHost.applyOffset(view4, tag != null ? ((Integer) tag).intValue() : 0);
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
