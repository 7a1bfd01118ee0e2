package app.books.open;

import com.evsanor.dravino.android.core.catalog.books.drm.model.License;

import c5.ErrorMapper;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import wg.ArticleItem;

/**
 * Ignores the Unit and renews the library item's license. The result goes through
 * LicenseResultLambda, which keeps the captured license and drops any message.
 */
public final class LicenseRetryLambda extends Lambda implements Function1 {
    public final LibraryController libraryController;
    public final ArticleItem libraryItem;
    public final License license;

    public LicenseRetryLambda(LibraryController libraryController, ArticleItem articleItem, License license) {
        this.libraryController = libraryController;
        this.libraryItem = articleItem;
        this.license = license;
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        Single renewBookLicense = this.libraryController.renewBookLicense(this.libraryItem);
        LicenseResultLambda licenseResultLambda = new LicenseResultLambda(this.license);
        return renewBookLicense.t(new ErrorMapper(licenseResultLambda, 1));
    }
}
