/*
 * Opens the book details screen for a book selected in search. A non-null book is passed on by its
 * cid under the "book_id" key, through the app-wide navigation controller and the owner's dialog
 * router; a null book is ignored.
 */
package app.publications;

import android.os.Bundle;

import com.evsanor.dravino.android.core.catalog.books.model.Book;

import app.di.AppContainer;
import app.publications3.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookOpenHandler extends Lambda implements Function1 {
    public final SearchFragment owner;

    @Override
    public final Object invoke(Object obj) {
        Book book = (Book) obj;
        if (book != null) {
            SearchViewModel viewModel = this.owner.viewModel;
            Bundle bundle = null;
            if (viewModel != null) {
                // Resets the selection before navigating; a null value handed to this handler
                // again takes the null check above and does nothing.
                viewModel.selectedBookLiveData.setValue(null);
                bundle = new Bundle();
                bundle.putString("book_id", book.getCid());
                AppContainer.getExistingInstance().getNavigationController().openBookDetails(this.owner.getDialogRouter(), bundle);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    public BookOpenHandler(SearchFragment searchFragment) {
        super(1);
        this.owner = searchFragment;
    }
}
