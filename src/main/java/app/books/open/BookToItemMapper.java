/*
 * Reduces OpenBookDetails to a LicenseWithMessage that keeps only the license and passes null for
 * the message. The shared stateless INSTANCE is the map step LoadBookAction applies to resolved
 * book details.
 */
package app.books.open;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BookToItemMapper extends Lambda<OpenBookHelper.LicenseWithMessage> implements Function1<OpenBookHelper.OpenBookDetails, OpenBookHelper.LicenseWithMessage> {
    public static final BookToItemMapper INSTANCE = new BookToItemMapper();

    public BookToItemMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final OpenBookHelper.LicenseWithMessage invoke(OpenBookHelper.OpenBookDetails openBookDetails) {
        OpenBookHelper.OpenBookDetails it = openBookDetails;
        Intrinsics.checkNotNullParameter(it, "it");
        return new OpenBookHelper.LicenseWithMessage(it.licenseWithMessage.license, null);
    }
}
