/*
 * Callable, run for the reader's open issue, that sets the issue's hasExtra flag to true. Only the
 * first change writes the item to the library database and posts a LibraryChangedEvent; later
 * calls find the flag already set and just return Unit.
 */
package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;

import java.util.concurrent.Callable;

import bus.EventBus;
import app.library.db.MyLibraryItemDbAdapter;
import kotlin.Unit;
import app.issue2.Issue;
import app.issue2.MyLibrary;

public final class ArticleReadyTask implements Callable {
    public final NewspaperView newspaperView;

    @Override
    public final Object call() {
        boolean withArticles = true;
        Issue myLibraryItem = this.newspaperView.issue;
        if (withArticles != myLibraryItem.hasExtra) {
            myLibraryItem.hasExtra = withArticles;
            MyLibraryItemDbAdapter.updateItem(myLibraryItem);
            EventBus.INSTANCE.post(new MyLibrary.LibraryChangedEvent());
        }
        return Unit.INSTANCE;
    }

    public ArticleReadyTask(NewspaperView newspaperView) {
        this.newspaperView = newspaperView;
    }
}
