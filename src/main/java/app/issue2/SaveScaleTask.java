package app.issue2;

import com.evsanor.dravino.android.core.AppExecutor;

import app.library.db.MyLibraryItemDbAdapter;

/**
 * Saves the item's current page (its scale) in the background. The item row is written whole, so
 * the value stored is the item's own, set before this task runs.
 */
public final class SaveScaleTask extends AppExecutor.CancellableTask {
    public final Issue item;
    public final int scale;

    public SaveScaleTask(Issue item, int scale) {
        this.item = item;
        this.scale = scale;
    }

    @Override
    public void run() {
        if (!isCancelled()) {
            MyLibraryItemDbAdapter.updateItem(this.item);
        }
    }
}
