/*
 * Runs one of four background loads chosen by taskId, with owner as its input: fetching a
 * service's active user bundles by parsing the server's XML reply, reloading the library list
 * sorted by BookItemComparator, resetting and reloading the downloads list sorted by
 * IssueDateComparator, or mapping a list view model's loaded data.
 */
package app.catalog6;

import android.sax.Element;

import app.bundle.UserBundleProduct;

import com.evsanor.dravino.android.core.Service;

import app.dravino.issues.DownloadsViewModel;
import app.dravino.issues.IssueDateComparator;
import items.ListItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import app.issue2.Issue;
import app.issue2.MyLibrary;
import app.library2.BookItemComparator;
import app.library2.MyLibraryViewModel;
import lists.ListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TaskCallable<V> implements Callable<V> {
    public final int taskId;
    public final Object owner;

    public TaskCallable(Object owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public final V call() {
        switch (this.taskId) {
            case 0: {
                Service service = (Service) this.owner;
                ArrayList list = new ArrayList<>();
                ServerRequest request = new ServerRequest("get-active-user-bundles", false);
                // The reference starts empty and is shared between the row and item listeners;
                // BundleItemListener attaches items only while it holds a bundle.
                Ref.ObjectRef<UserBundleProduct> current = new Ref.ObjectRef<>();
                // Listeners must be registered before sending, because the reply is parsed during
                // the send call.
                Element userBundle = request.responseElement.getChild("user-bundles").getChild("user-bundle");
                userBundle.setStartElementListener(new PurchaseRowListener(list, current));
                userBundle.getChild("bundle-items").getChild("item").setStartElementListener(new BundleItemListener(current, service));
                request.sendWithDefaultTimeout(service, null);
                // The list is returned after parsing has filled it through the row listener.
                return (V) list;
            }
            case 1: {
                MyLibraryViewModel viewModel = (MyLibraryViewModel) this.owner;
                // Both the selection and the loaded items are cleared before the catalog is
                // copied.
                viewModel.selectedItems.clear();
                viewModel.loadedItems.clear();
                List<Issue> items = viewModel.myLibraryCatalog.copyItems();
                ArrayList<Issue> filtered = new ArrayList<>();
                for (Issue issue : items) {
                    filtered.add(issue);
                }
                // The sorted result is a new list; the filtered copy itself stays unsorted.
                return (V) CollectionsKt.sortedWith(filtered, new BookItemComparator<>());
            }
            case 2: {
                DownloadsViewModel viewModel = (DownloadsViewModel) this.owner;
                // Only the set is emptied: this runs on a background thread, and the selection
                // bar takes the selection's emissions on the main thread.
                viewModel.selectedSet.clear();
                MyLibrary repository = viewModel.repository;
                // The null write is done under the library's shared lock, so it cannot interleave
                // with other code holding that lock.
                synchronized (MyLibrary.LOCK) {
                    repository.items = null;
                }
                // Items are copied from the repository after the reset and sorted by issue date.
                return (V) CollectionsKt.sortedWith(viewModel.repository.copyItems(), new IssueDateComparator<>());
            }
            default: {
                ListViewModel viewModel = (ListViewModel) this.owner;
                List<ListItem> loadedData = viewModel.repository.getLoadedData();
                // Every taskId above 2 takes this path.
                return (V) viewModel.mapItems(loadedData);
            }
        }
    }
}
