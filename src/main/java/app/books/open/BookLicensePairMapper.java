/*
 * Joins a library article item and a license-with-message into one OpenBookDetails value. It
 * serves as a mapping step. The mapper keeps no state, so the one shared INSTANCE serves every
 * call.
 */
package app.books.open;

import wg.ArticleItem;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BookLicensePairMapper extends Lambda<OpenBookHelper.OpenBookDetails> implements Function1<Pair<ArticleItem, OpenBookHelper.LicenseWithMessage>, OpenBookHelper.OpenBookDetails> {
    public static final BookLicensePairMapper INSTANCE = new BookLicensePairMapper();

    public BookLicensePairMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final OpenBookHelper.OpenBookDetails invoke(Pair<ArticleItem, OpenBookHelper.LicenseWithMessage> catalogResult) {
        Pair<ArticleItem, OpenBookHelper.LicenseWithMessage> catalogResult2 = catalogResult;
        Intrinsics.checkNotNullParameter(catalogResult2, "<name for destructuring parameter 0>");
        ArticleItem component1 = catalogResult2.getFirst();
        OpenBookHelper.LicenseWithMessage component2 = catalogResult2.getSecond();
        // Both halves of the pair must be non-null. A null first or second value throws here, so
        // no half-filled details are ever built.
        Intrinsics.checkNotNull(component1);
        Intrinsics.checkNotNull(component2);
        return new OpenBookHelper.OpenBookDetails(component1, component2);
    }
}
