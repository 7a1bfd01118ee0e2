/*
 * Filter action that carries a filter, its book categories and the anchor view for the menu. Only
 * the anchor is null-checked, so the filter and the list may be null.
 */
package app.catalog.filtermenu;

import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.books.model.BookCategory;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BookCategoryFilterMenu extends PublicationFilterAction {
    public final NewspaperFilter filter;
    public final List<BookCategory> books;
    public final View anchor;

    public BookCategoryFilterMenu(NewspaperFilter newspaperfilter, List<BookCategory> list, View view) {
        super();
        Intrinsics.checkNotNullParameter(view, "anchor");
        this.filter = newspaperfilter;
        this.books = list;
        this.anchor = view;
    }
}
