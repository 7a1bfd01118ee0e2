package app.homefeed;

import java.util.List;

import hub.HubItemWrapper;
import io.reactivex.functions.Consumer;

/**
 * Takes the rows of a finished page load of a {@link HomeFeedAdapter} on the main thread. A normal
 * load appends them below the current rows; a load started with stopFeed (a reload that kept the
 * old rows on screen) replaces the rows with them. Then the loading row goes, the footer is added
 * where one belongs, the start action runs once and the end action runs, as on a failed load.
 */
public final class LoadSuccessCallback implements Consumer<Object> {
    public final HomeFeedAdapter adapter;
    public final boolean stopFeed;

    public LoadSuccessCallback(HomeFeedAdapter adapter, boolean stopFeed) {
        this.adapter = adapter;
        this.stopFeed = stopFeed;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        List<HubItemWrapper> rows = (List<HubItemWrapper>) value;
        adapter.hideLoading();
        if (stopFeed) {
            adapter.getItems().clear();
            adapter.getItems().addAll(rows);
            adapter.notifyDataSetChanged();
        } else if (!rows.isEmpty()) {
            int start = adapter.getItems().size();
            adapter.getItems().addAll(rows);
            adapter.notifyItemRangeInserted(start, rows.size());
        }
        adapter.loadingInProgress = false;
        adapter.addFooter();
        Runnable startAction = adapter.loadStartAction;
        if (startAction != null) {
            adapter.loadStartAction = null;
            startAction.run();
        }
        Runnable endAction = adapter.loadEndAction;
        if (endAction != null) {
            endAction.run();
        }
    }
}
