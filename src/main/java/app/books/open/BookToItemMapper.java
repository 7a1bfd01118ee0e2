package app.books.open;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps only the license from the details; the message is set to null.
 */
final class BookToItemMapper extends Lambda<LibraryController.LicenseWithMessage> implements Function1<LibraryController.OpenBookDetails, LibraryController.LicenseWithMessage> {
    public static final BookToItemMapper INSTANCE = new BookToItemMapper();

    public BookToItemMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final LibraryController.LicenseWithMessage invoke(LibraryController.OpenBookDetails openBookDetails) {
        LibraryController.OpenBookDetails it = openBookDetails;
        Intrinsics.checkNotNullParameter(it, "it");
        return new LibraryController.LicenseWithMessage(it.licenseWithMessage.license, null);
    }
}
