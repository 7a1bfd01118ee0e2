/*
 * Turns the search view model's state stream into updates of the search screen's publications list
 * and loading status. invoke registers one observer on state, tied to owner, and returns at once.
 * Each change then goes through show, which maps the state to a Resource status and, for some
 * states, a new list with its filter mode. The list goes to the fragment binding's
 * publicationsList before the status goes to LoadingStatusHelper.
 */
package app.search;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.model.HubItemView;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.Collections;
import java.util.List;

import app.access.Resource;
import app.binding.PublicationsBinding;
import app.publications3.SearchResultState;
import app.ui.LoadingStatusHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import viewmodel.ViewModelState;

/**
 * Started on the view lifecycle's scope: shows every search state in the search screen while the
 * view lives. Started shows the loading status, an error shows the error, a result shows its
 * publications and Reset empties the list.
 */
public final class InterestsObserver implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LifecycleOwner owner;
    public final LiveData<ViewModelState> state;
    public final SearchFragment fragment;

    public InterestsObserver(LifecycleOwner owner, LiveData<ViewModelState> state, Continuation<? super Unit> continuation, SearchFragment fragment) {
        this.owner = owner;
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Bound to owner, LiveData delivers changes only while the owner is at least started, and
        // removes this observer once the owner is destroyed.
        state.observe(owner, new Observer<ViewModelState>() {
            @Override
            public void onChanged(ViewModelState value) {
                show(value);
            }
        });
        return Unit.INSTANCE;
    }

    private void show(ViewModelState value) {
        // Without a view there is no binding to write to, so the state is dropped.
        if (fragment.getView() == null) {
            return;
        }
        PublicationsBinding binding = fragment.getBinding();
        Resource<?> status;
        // Null items means the list is left as it is, so Started and SearchError change only the
        // status.
        List<? extends HubItemView<?>> items = null;
        NewspaperFilter.FilterMode mode = NewspaperFilter.FilterMode.All;
        if (value instanceof SearchEvent.Started) {
            status = new Resource.Loading<>();
        } else if (value instanceof SearchEvent.SearchError) {
            SearchEvent.SearchError error = (SearchEvent.SearchError) value;
            status = new Resource.Error<>(error.error, error.canTryAgain, null, false, 0);
        } else if (value instanceof SearchEvent.SearchResultProvided) {
            SearchResultState result = ((SearchEvent.SearchResultProvided) value).result;
            // A missing result or newspapers list yields an empty list, which is shown and also
            // carried by the Success status.
            items = result != null && result.newspapers != null ? result.newspapers : Collections.<HubItemView<?>>emptyList();
            if (result != null && result.filter != null) {
                mode = result.filter.mode;
            }
            status = new Resource.Success<>(items, false);
        } else {
            items = Collections.<HubItemView<?>>emptyList();
            status = new Resource.Idle<>();
        }
        if (items != null) {
            binding.publicationsList.setNewspapers(items, "", mode);
        }
        LoadingStatusHelper.bind(status, binding.loadingStatus, fragment.getString(R.string.searching));
    }
}
