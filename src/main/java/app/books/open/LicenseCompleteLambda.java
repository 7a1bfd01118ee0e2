/*
 * Replaces a renewal result with the license captured at construction and a null message, dropping
 * whatever the result carried. BookOpenLambda uses it when the stored license is valid and the
 * content is unchanged.
 */
package app.books.open;

import com.evsanor.dravino.android.core.catalog.books.drm.model.License;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LicenseCompleteLambda extends Lambda implements Function1 {
    public final License license;

    public LicenseCompleteLambda(License license) {
        super(1);
        this.license = license;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((OpenBookHelper.LicenseWithMessage) obj, "it");
        return new OpenBookHelper.LicenseWithMessage(this.license, null);
    }
}
