/*
 * Gives callers mutable LiveData that holds the current publication filter action.
 */
package app.publications3;

import app.catalog.filtermenu.PublicationFilterAction;
import androidx.lifecycle.MutableLiveData;

public interface FilterStateProvider {
    MutableLiveData<PublicationFilterAction> getFilterState();
}
