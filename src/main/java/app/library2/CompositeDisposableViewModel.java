/*
 * Base ViewModel that owns one CompositeDisposable for subclass subscriptions and clears it in
 * onCleared, disposing everything added to it.
 */
package app.library2;

import io.reactivex.disposables.CompositeDisposable;

import androidx.lifecycle.ViewModel;

public abstract class CompositeDisposableViewModel extends ViewModel {
    /**
     * Page size that LibraryItemsProcessor fills in; zero means still unknown.
     */
    public int pageWidth;
    public int pageHeight;

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onCleared() {
        this.disposables.clear();
    }
}
