package app.books.open;

import com.evsanor.dravino.android.core.catalog.books.drm.model.License;
import com.evsanor.dravino.android.core.catalog.books.model.BookRenewLicenseMessage;

public final class BookRenewLicenseMapper extends tr.l implements sr.l {
    public final BookRenewLicenseMessage message;

    public BookRenewLicenseMapper(BookRenewLicenseMessage message) {
        super(1);
        this.message = message;
    }

    @Override
    public final Object invoke(Object o) {
        License it = (License) o;
        tr.j_2.f(it, "it");
        return new OpenBookHelper.LicenseWithMessage(it, this.message);
    }
}
