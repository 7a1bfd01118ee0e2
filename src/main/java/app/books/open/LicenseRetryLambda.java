/*
 * Runs once BookOpenLambda's cache reset Callable emits Unit for a book whose content id changed.
 * It requests a license renewal for the library item, then swaps the renewal's result for the
 * license that was stored before the reset, with no message.
 */
package app.books.open;

import com.evsanor.dravino.android.core.catalog.books.drm.model.License;

import c5.ErrorMapper;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import wg.ArticleItem;

public final class LicenseRetryLambda extends Lambda implements Function1 {
    public final OpenBookHelper libraryController;
    public final ArticleItem libraryItem;
    public final License license;

    public LicenseRetryLambda(OpenBookHelper libraryController, ArticleItem articleItem, License license) {
        super(1);
        this.libraryController = libraryController;
        this.libraryItem = articleItem;
        this.license = license;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        // A failed renewal is not caught here, so the error passes through to the subscriber of
        // the open chain.
        Single renewBookLicense = this.libraryController.requestLicenseRenewal(this.libraryItem);
        LicenseResultLambda licenseResultLambda = new LicenseResultLambda(this.license);
        return renewBookLicense.map(new ErrorMapper(licenseResultLambda, 1));
    }
}
