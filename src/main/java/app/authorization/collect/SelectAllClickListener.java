package app.authorization.collect;

import android.view.View;

import java.util.List;

import app.dravino.issues.DownloadsViewModel;
import app.issue2.Issue;

/**
 * Click listener of the downloads toolbar. Kind 5 (select_all) selects every issue the list shows
 * now and publishes the selection, as unselect_all (RouterActionClickListener kind 5) publishes
 * the emptied one. Other kinds do nothing.
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SelectAllClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 5) {
            DownloadsViewModel viewModel = (DownloadsViewModel) target;
            List<Issue> shown = viewModel.items.getValue();
            // Before the first list arrives there is nothing to select.
            if (shown != null) {
                viewModel.selectedSet.addAll(shown);
            }
            viewModel.selectedItems.onNext(viewModel.selectedSet);
        }
    }
}
