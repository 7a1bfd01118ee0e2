/*
 * Saves a newly obtained book license into the library and emits the saved item paired with the
 * license. invoke first looks for an existing library entry for the book. If it finds one, it
 * applies the license with the renewal flag, sets the offline expiry and updates the database row.
 * Otherwise it builds a new item, runs the same two steps, inserts it and registers it with the
 * store service. The item is then wrapped in a Single and mapped through LicensePairLambda.
 */
package app.books.open;

import wg.ArticleItem;
import app.di.AppContainer;
import app.library.db.MyLibraryItemDbAdapter;
import app.notification.RxFunctionAdapter;
import com.evsanor.dravino.android.core.catalog.books.drm.model.License;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LicensedBookHandler extends Lambda<io.reactivex.Single> implements Function1<Pair<Book, OpenBookHelper.LicenseWithMessage>, io.reactivex.Single> {
    public final OpenBookHelper controller;
    public final boolean renewal;

    public LicensedBookHandler(OpenBookHelper libraryController, boolean renewal) {
        super(1);
        this.controller = libraryController;
        this.renewal = renewal;
    }

    @Override // kotlin.jvm.functions.Function1
    public final io.reactivex.Single invoke(Pair<Book, OpenBookHelper.LicenseWithMessage> catalogResult) {
        Pair<Book, OpenBookHelper.LicenseWithMessage> catalogResult2 = catalogResult;
        Intrinsics.checkNotNullParameter(catalogResult2, "<name for destructuring parameter 0>");
        Book component1 = catalogResult2.getFirst();
        OpenBookHelper.LicenseWithMessage licenseWithMessage = catalogResult2.getSecond();
        OpenBookHelper libraryController = this.controller;
        Book book = component1;
        Intrinsics.checkNotNull(book);
        License license = licenseWithMessage.license;
        boolean renewal = this.renewal;
        // The lookup and the branch below decide between updating a stored row and inserting a new
        // one, so each book is meant to get at most one library entry here.
        ArticleItem existing = libraryController.findLibraryBookItem(book);
        if (existing != null) {
            libraryController.applyLicense(existing, license, renewal);
            libraryController.setOfflineExpiry(existing);
            MyLibraryItemDbAdapter.updateItem(existing);
        } else {
            existing = null;
        }
        // From here on, articleItem is null only when no entry existed, and that case selects the
        // insert path.
        ArticleItem articleItem = existing;
        if (articleItem == null) {
            ArticleItem articleItem2 = new ArticleItem(book, license);
            libraryController.applyLicense(articleItem2, license, renewal);
            libraryController.setOfflineExpiry(articleItem2);
            // The id returned by the insert is stored as serialId before addItem. The store
            // service therefore receives the item already carrying its row id.
            articleItem2.serialId = MyLibraryItemDbAdapter.insertItem(articleItem2);
            AppContainer.getExistingInstance().getStoreService().addItem(articleItem2);
            articleItem = articleItem2;
        }
        io.reactivex.Single single = io.reactivex.Single.just(articleItem);
        LicensePairLambda attachLicense = new LicensePairLambda(licenseWithMessage);
        return single.map(new RxFunctionAdapter(attachLicense, 4));
    }
}
