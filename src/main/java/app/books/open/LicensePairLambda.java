/*
 * Casts the input to ArticleItem and rejects null. It returns a Pair of that item and the
 * LicenseWithMessage captured at construction.
 */
package app.books.open;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import wg.ArticleItem;

public final class LicensePairLambda extends Lambda implements Function1 {
    public final OpenBookHelper.LicenseWithMessage licenseWithMessage;

    public LicensePairLambda(OpenBookHelper.LicenseWithMessage licenseWithMessage) {
        super(1);
        this.licenseWithMessage = licenseWithMessage;
    }

    @Override
    public final Object invoke(Object obj) {
        ArticleItem articleItem = (ArticleItem) obj;
        Intrinsics.checkNotNullParameter(articleItem, "it");
        return new Pair<>(articleItem, this.licenseWithMessage);
    }
}
