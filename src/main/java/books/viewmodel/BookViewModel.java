/*
 * Android ViewModel that keeps a BooksRepository and a CompositeDisposable for Rx subscriptions,
 * and disposes that container when the framework clears the view model.
 */
package books.viewmodel;

import books.BooksRepository;

import app.books.open.OpenBookHelper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

import app.analytics3.CompositeAnalyticsTracker;

import app.dalravan.DalraVanConfigProvider;

public final class BookViewModel extends ViewModel {

    public final BooksRepository booksRepository;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BookViewModel(BooksRepository booksRepository, OpenBookHelper openBookHelper,
                  CompositeAnalyticsTracker analyticsService, DalraVanConfigProvider getDalraVanUseCases) {

        this.booksRepository = booksRepository;
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    @Override
    public final void onCleared() {
        // onCleared runs when the owning scope is finished, so disposing here stops subscriptions
        // added to disposables from outliving the view model.
        disposables.dispose();
    }

}
