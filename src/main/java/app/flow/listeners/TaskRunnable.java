/*
 * Runnable with three actions chosen by caseId. It can refresh a reader fragment's list, advance
 * an animated image switcher, or bookmark the article pending in a text view dialog. caseId 0 is
 * checked first and any value other than 1 goes to the bookmark path, so 1 is the only value that
 * reaches the image cycler.
 */
package app.flow.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.sharing.SharingHelper;
import app.textview.TextViewDialog;

import com.evsanor.dravino.android.flow.base.FlowFragment;
import com.evsanor.dravino.android.reading.nativeflow.views.animatedimage.AnimatedImageSwitcher;

public final class TaskRunnable implements Runnable {
    public final int caseId;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.caseId;
        if (id == 0) {
            FlowFragment flowFragment = (FlowFragment) this.target;
            // If either the recycler view or its adapter is missing, the refresh does nothing.
            RecyclerView recyclerView = flowFragment.recyclerView;
            if (recyclerView != null) {
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (id != 1) {
            // The dialog's activity, service and pending article are read when the task runs, not
            // when it was created.
            TextViewDialog textViewDialog = ((TextViewDialog.JsBridge) this.target).dialog;
            SharingHelper.bookmarkArticle(textViewDialog.activity, textViewDialog.service, textViewDialog.pendingArticle);
        } else {
            ((AnimatedImageSwitcher) this.target).imageCycler.showNext();
        }
    }
}
