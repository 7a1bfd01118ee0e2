/*
 * Error callback for the books list of a SearchViewModel. It logs the Throwable at debug level,
 * then replaces the current value of bookResultsLiveData with an error resource that carries the
 * server-contact message.
 */
package app.publications3;

import app.access.Resource;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import timber.log.Timber;
import androidx.lifecycle.MutableLiveData;

public final class BooksErrorHandler extends Lambda implements Function1 {
    public final SearchViewModel viewModel;

    public BooksErrorHandler(SearchViewModel bookViewModel) {
        super(1);
        this.viewModel = bookViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Timber.Forest.d((Throwable) obj);
        MutableLiveData bookResultsLiveData = this.viewModel.bookResultsLiveData;
        Resource resource = (Resource) bookResultsLiveData.getValue();
        // If the LiveData has no value yet, it is set to null rather than to an error.
        if (resource != null) {
            String string2 = this.viewModel.resourcesManager.getString2(R.string.error_contacting_server);
            Resource resource2 = (Resource) this.viewModel.bookResultsLiveData.getValue();
            // The books from the current value are passed as the error's data, so what was already
            // listed is not lost.
            obj = resource.error(string2, true, resource2 != null ? (List<Book>) resource2.getData() : null, false);
        } else {
            obj = null;
        }
        bookResultsLiveData.setValue(obj);
        return Unit.INSTANCE;
    }
}
