/*
 * Error callback for the sections list of a SearchViewModel. It logs the Throwable at debug level,
 * then replaces the current value of bookSectionsLiveData with an error resource that carries the
 * server-contact message.
 */
package app.publications3;

import app.access.Resource;
import app.catalog3.Interest;
import com.evsanor.eldoradonewstimes.android.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import timber.log.Timber;
import androidx.lifecycle.MutableLiveData;

public final class PublicationsErrorHandler extends Lambda implements Function1 {
    public final SearchViewModel viewModel;

    public PublicationsErrorHandler(SearchViewModel bookViewModel) {
        super(1);
        this.viewModel = bookViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Timber.Forest.d((Throwable) obj);
        MutableLiveData bookSectionsLiveData = this.viewModel.bookSectionsLiveData;
        Resource resource = (Resource) bookSectionsLiveData.getValue();
        // If the LiveData has no value yet, it is set to null rather than to an error.
        if (resource != null) {
            String string2 = this.viewModel.resourcesManager.getString2(R.string.error_contacting_server);
            Resource resource2 = (Resource) this.viewModel.bookSectionsLiveData.getValue();
            // The interests from the current value are passed as the error's data, so the sections
            // already shown are not lost.
            obj = resource.error(string2, true, resource2 != null ? (List<Interest>) resource2.getData() : null, false);
        } else {
            obj = null;
        }
        bookSectionsLiveData.setValue(obj);
        return Unit.INSTANCE;
    }
}
