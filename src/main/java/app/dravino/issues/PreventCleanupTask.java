/*
 * Sets the hiddenFromShelf flag of each issue selected in a HubFragment and writes it to the
 * prevent_cleanup column of my_library_items in one SQLite transaction. HubFragment.setPrevented
 * runs it before reloading the list.
 */
package app.dravino.issues;

import io.reactivex.functions.Action;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.di.AppContainer;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.issue2.Issue;

import app.library.db.MyLibraryItemDbAdapter;

import java.util.Iterator;
import java.util.List;

public final class PreventCleanupTask implements Action {

    public final HubFragment owner;
    public final boolean prevent;

    public PreventCleanupTask(HubFragment owner, boolean prevent) {
        this.owner = owner;
        this.prevent = prevent;
    }

    @Override
    public final void run() {
        HubFragment owner = this.owner;
        boolean prevent = this.prevent;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Iterator iterator = owner.selectedSet.iterator();
        while (iterator.hasNext()) {
            ((Issue) iterator.next()).hiddenFromShelf = prevent;
        }
        // Copies the set, so the database loop does not iterate the live selection.
        List list = CollectionsKt.toList(owner.selectedSet);
        // Makes sure the item adapter is initialised first.
        ThreadLocal dateFormat = MyLibraryItemDbAdapter.dateFormatThreadLocal;
        // An empty selection skips the database entirely.
        if (!list.isEmpty()) {
            SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
            // If any update throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back every row, while the in-memory flags set above stay changed.
            database.beginTransaction();
            ContentValues values = new ContentValues();
            try {
                for (Issue issue : (List<Issue>) list) {
                    // The same ContentValues is reused, and each put replaces the previous value:
                    // 1 for hidden, 0 otherwise.
                    values.put("prevent_cleanup", Integer.valueOf(issue.hiddenFromShelf ? 1 : 0));
                    // The row is matched by a ROWID equal to the issue's serialId.
                    AppContainer.getExistingInstance().databaseHelper.getDatabase().update("my_library_items", values, "ROWID = " + issue.serialId, null);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }
}
