/*
 * Stateless shared function instance that wraps a non-null License into
 * OpenBookHelper.LicenseWithMessage with no message, so openBookDialog shows no renewal text and
 * opens directly.
 */
package app.books.open;

import com.evsanor.dravino.android.core.catalog.books.drm.model.License;

public final class LicenseWithoutMessageMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LicenseWithoutMessageMapper INSTANCE = new LicenseWithoutMessageMapper();

    @Override
    public final Object invoke(Object o) {
        License it = (License) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return new OpenBookHelper.LicenseWithMessage(it, null);
    }

    public LicenseWithoutMessageMapper() {
        super(1);
    }
}
