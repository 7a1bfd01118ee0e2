package app.books.open;

import com.evsanor.dravino.android.core.catalog.books.drm.model.License;

public final class LicenseWithoutMessageMapper extends tr.l implements sr.l {
    public static final LicenseWithoutMessageMapper INSTANCE = new LicenseWithoutMessageMapper();

    @Override
    public final Object invoke(Object o) {
        License it = (License) o;
        tr.j_2.f(it, "it");
        return new OpenBookHelper.LicenseWithMessage(it, null);
    }

    public LicenseWithoutMessageMapper() {
        super(1);
    }
}
