/*
 * On each layout change of the hub's recycler, compares the recycler's measured width with the
 * section adapter's stored rowWidth. When they differ, it stores the new width and reports every
 * publications row as changed, so those rows rebind for the new width. When no adapter is set, or
 * the width is unchanged, nothing happens.
 */
package app.publications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.model.HubItemView;

import app.sections.SectionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RowWidthChangeListener implements View.OnLayoutChangeListener {
    public final PublicationsHubFragment owner;

    public final RecyclerView recyclerView;

    public RowWidthChangeListener(PublicationsHubFragment publicationsHubFragment, RecyclerView recyclerView2) {
        this.owner = publicationsHubFragment;
        this.recyclerView = recyclerView2;
    }

    @Override
    public final void onLayoutChange(View v, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        PublicationsHubFragment publicationsHubFragment = this.owner;
        RecyclerView recyclerView2 = this.recyclerView;
        PublicationsHubFragment.Companion companion = PublicationsHubFragment.Companion;
        Intrinsics.checkNotNullParameter(publicationsHubFragment, "this$0");
        Intrinsics.checkNotNullParameter(recyclerView2, "$this_apply");
        SectionAdapter sectionAdapter = publicationsHubFragment.sectionAdapter;
        // Because of this width test, a later layout at the same width returns here without
        // notifying anything.
        if (sectionAdapter != null && sectionAdapter.rowWidth != recyclerView2.getMeasuredWidth()) {
            sectionAdapter.rowWidth = recyclerView2.getMeasuredWidth();
            // Refresh each contiguous run of publication rows
            int itemCount = sectionAdapter.getItemCount();
            // i9 holds the start index of the current run of rows, and it is -1 outside a run.
            int i9 = -1;
            for (int i10 = 0; i10 < itemCount; i10++) {
                if (((HubItemView) sectionAdapter.getItem(i10)) instanceof HubItemView.PublicationsRow) {
                    if (i9 == -1) {
                        i9 = i10;
                    }
                } else if (i9 != -1) {
                    // A run ends at the first item that is not a row. For example, rows at 1, 2
                    // and 3 followed by a header at 4 give notifyItemRangeChanged(1, 3).
                    sectionAdapter.notifyItemRangeChanged(i9, i10 - i9);
                    i9 = -1;
                }
            }
            if (i9 != -1) {
                // A run that reaches the end of the list is reported here. For example, rows at 5
                // and 6 in a list of 7 give (5, 2).
                sectionAdapter.notifyItemRangeChanged(i9, sectionAdapter.getItemCount() - i9);
            }
        }
    }
}
