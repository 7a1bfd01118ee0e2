/*
 * Kotlin-style one-argument function that pairs each License it receives with the
 * BookRenewLicenseMessage captured at construction, giving OpenBookHelper.LicenseWithMessage;
 * renewLicense maps its newly created license through it.
 */
package app.books.open;

import com.evsanor.dravino.android.core.catalog.books.drm.model.License;
import com.evsanor.dravino.android.core.catalog.books.model.BookRenewLicenseMessage;

public final class BookRenewLicenseMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BookRenewLicenseMessage message;

    public BookRenewLicenseMapper(BookRenewLicenseMessage message) {
        super(1);
        this.message = message;
    }

    @Override
    public final Object invoke(Object o) {
        License it = (License) o;
        // A null license fails here with the Kotlin null-parameter exception before the pair is
        // built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return new OpenBookHelper.LicenseWithMessage(it, this.message);
    }
}
