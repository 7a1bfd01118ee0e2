/*
 * Ignores the renewal's LicenseWithMessage and emits the captured license with a null message.
 * LicenseRetryLambda uses it after a book cache reset.
 */
package app.books.open;

import com.evsanor.dravino.android.core.catalog.books.drm.model.License;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LicenseResultLambda extends Lambda implements Function1 {
    public final License license;

    public LicenseResultLambda(License license) {
        super(1);
        this.license = license;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((OpenBookHelper.LicenseWithMessage) obj, "it");
        return new OpenBookHelper.LicenseWithMessage(this.license, null);
    }
}
