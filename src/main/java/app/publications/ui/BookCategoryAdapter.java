/*
 * RecyclerView adapter that shows one row per BookCategory with its name and an optional count.
 * Each bind sets a fresh ItemClickListener built from this adapter and the row's category. The
 * adapter holds filter and a settable listener for click handling but doesn't read them itself. It
 * reads categories directly, so whoever changes that list must call the RecyclerView notify
 * methods.
 */
package app.publications.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.books.model.BookCategory;

import app.menu.ItemClickListener;

import java.util.List;

public final class BookCategoryAdapter extends RecyclerView.Adapter {
    public final List<BookCategory> categories;
    public final NewspaperFilter filter;
    public OnBookCategoryClickListener listener;

    public interface OnBookCategoryClickListener {
        void onCategoryClick(BookCategory bookCategory, NewspaperFilter newspaperFilter);
    }

    public final class BookCategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_INDEX = 0;
        public final TextView countView;
        public final TextView titleView;

        public BookCategoryViewHolder(final View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.countView = (TextView) view.findViewById(R.id.count);
        }
    }

    public BookCategoryAdapter(final List<BookCategory> categories, final NewspaperFilter filter) {
        this.categories = categories;
        this.filter = filter;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final BookCategoryViewHolder bookCategoryViewHolder = (BookCategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(bookCategoryViewHolder, "holder");
        BookCategory bookCategory = this.categories.get(n);
        Intrinsics.checkNotNullParameter(bookCategory, "bookCategory");
        // A new listener is set on each bind, so a recycled row reports the category it now shows.
        bookCategoryViewHolder.itemView.setOnClickListener(new ItemClickListener(this, bookCategory, 1));
        bookCategoryViewHolder.titleView.setText(bookCategory.getName());
        final Integer count = bookCategory.getCount();
        String countText;
        // A null count shows as empty text, which also clears any number left from a recycled row.
        // Counts use plain toString with no digit grouping.
        if (count == null || (countText = count.toString()) == null) {
            countText = "";
        }
        bookCategoryViewHolder.countView.setText(countText);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.local_store_book_category_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new BookCategoryViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }
}
