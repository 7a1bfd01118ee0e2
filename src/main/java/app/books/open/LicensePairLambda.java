package app.books.open;

import fr.Pair;
import sr.Function1;
import tr.Intrinsics;
import tr.Lambda;
import wg.ArticleItem;

/**
 * Pairs each library item it receives with the captured license result, so both travel together
 * downstream.
 */
public final class LicensePairLambda extends Lambda implements Function1 {
    public final LibraryController.LicenseWithMessage licenseWithMessage;

    public LicensePairLambda(LibraryController.LicenseWithMessage licenseWithMessage) {
        this.licenseWithMessage = licenseWithMessage;
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ArticleItem articleItem = (ArticleItem) obj;
        Intrinsics.f(articleItem, "it");
        return new Pair<>(articleItem, this.licenseWithMessage);
    }
}
