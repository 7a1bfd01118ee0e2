package app.books.open;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import wg.ArticleItem;

/**
 * Last step of opening a book online: the library item and its license result, paired by
 * LicensePairLambda, become the OpenBookDetails the caller opens.
 */
final class OnlineBookResultMapper extends Lambda<OpenBookHelper.OpenBookDetails> implements Function1<Pair<ArticleItem, OpenBookHelper.LicenseWithMessage>, OpenBookHelper.OpenBookDetails> {
    public static final OnlineBookResultMapper INSTANCE = new OnlineBookResultMapper();

    public OnlineBookResultMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final OpenBookHelper.OpenBookDetails invoke(Pair<ArticleItem, OpenBookHelper.LicenseWithMessage> pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        return new OpenBookHelper.OpenBookDetails(pair.getFirst(), pair.getSecond());
    }
}
