package lists;

import androidx.lifecycle.ViewModel;

import items.ListItem;

import java.util.List;

/**
 * View model of a list screen: its repository holds the rows loaded so far, and mapItems turns
 * them into the screen's items. TaskCallable refreshes such a model on a background thread.
 */
public abstract class ListViewModel extends ViewModel {
    public final Repository repository;

    /** The source of a list screen's rows. */
    public interface Repository {
        /** The rows loaded so far, in list order. */
        List<ListItem> getLoadedData();
    }

    public ListViewModel(Repository repository) {
        this.repository = repository;
    }

    /** The screen's items for the given rows. */
    public abstract List<?> mapItems(List<ListItem> loadedData);
}
