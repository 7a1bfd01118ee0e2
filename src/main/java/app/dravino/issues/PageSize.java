/*
 * Base view model that shares a page size, an image base URL and one CompositeDisposable with its
 * subclasses; clearing the model disposes every subscription added to it.
 */
package app.dravino.issues;

import androidx.lifecycle.ViewModel;
import io.reactivex.disposables.CompositeDisposable;

public abstract class PageSize extends ViewModel {

    public String baseUrl = "";
    public int pageWidth;
    public int pageHeight;
    public final CompositeDisposable subscription = new CompositeDisposable();

    @Override
    protected void onCleared() {
        subscription.dispose();
    }
}
