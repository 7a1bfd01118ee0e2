package bookshelf;

import androidx.lifecycle.ViewModel;

import app.auth.AuthorizationManager;
import app.books.open.OpenBookHelper;
import app.dalravan.DalraVanConfigProvider;
import books.BooksRepository;

/**
 * The view model of the bookshelf screen, bound under its class in the screens' component. It keeps
 * the books repository, the helper that opens books, the authorization manager and the co-branding
 * configuration.
 */
public final class BookshelfViewModel extends ViewModel {
    public final BooksRepository booksRepository;
    public final OpenBookHelper openBookHelper;
    public final AuthorizationManager authorizationManager;
    public final DalraVanConfigProvider dalraVanConfigProvider;

    public BookshelfViewModel(BooksRepository booksRepository, OpenBookHelper openBookHelper, AuthorizationManager authorizationManager,
                              DalraVanConfigProvider dalraVanConfigProvider) {
        this.booksRepository = booksRepository;
        this.openBookHelper = openBookHelper;
        this.authorizationManager = authorizationManager;
        this.dalraVanConfigProvider = dalraVanConfigProvider;
    }
}
