/*
 * Takes a Pair whose first element is a Book. For a non-sample open whose library item is ready,
 * it resets the item's state, deletes its pages and invalid files, and zeroes its flags. It then
 * marks the item not ready, writes state and item to the library database, and posts a
 * SAMPLE_REMOVED event.
 */
package app.books.open;

import com.evsanor.dravino.android.core.catalog.books.model.Book;

import app.events.LibraryItemEvent;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.issue2.Issue;
import app.events.EventBus;
import app.library.db.MyLibraryItemDbAdapter;

public final class SampleRemovalLambda extends Lambda implements Function1 {
    public final boolean sample;
    public final OpenBookHelper libraryController;

    public SampleRemovalLambda(boolean z, OpenBookHelper libraryController) {
        super(1);
        this.sample = z;
        this.libraryController = libraryController;
    }

    @Override
    public final Object invoke(Object obj) {
        Book book = (Book) ((Pair) obj).getFirst();
        if (!this.sample) {
            OpenBookHelper libraryController = this.libraryController;
            Intrinsics.checkNotNull(book);
            Issue issue = libraryController.findLibraryBookItem(book);
            // A sample open, a missing item or an item that is not ready is left as it is. Unit is
            // returned in every case.
            if (issue != null && issue.ready) {
                issue.resetState();
                issue.deletePages();
                issue.removeInvalidFiles();
                issue.flags.set(0);
                MyLibraryItemDbAdapter.updateState(issue.serialId, issue.getFlags());
                issue.ready = false;
                MyLibraryItemDbAdapter.updateItem(issue);
                // Listeners are notified only after both database writes.
                EventBus.instance.post(new LibraryItemEvent(issue, LibraryItemEvent.ItemEventType.SAMPLE_REMOVED));
            }
        }
        return Unit.INSTANCE;
    }
}
