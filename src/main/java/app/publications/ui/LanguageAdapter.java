/*
 * RecyclerView adapter listing language filters with a name and a locale-formatted count. Each
 * bind sets a LibraryClickHandler built from this adapter and the language. The filter and
 * settable listener are held for click handling. The holder checks its view lookups when it is
 * built, so a layout missing the title or count view fails at that point.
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

import app.catalog4.LanguageFilter;
import app.books.open.LibraryClickHandler;

import java.text.NumberFormat;
import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public final List<LanguageFilter> languages;
    public final NewspaperFilter filter;
    public OnLanguageClickListener listener;

    public interface OnLanguageClickListener {
        void onLanguageClick(LanguageFilter languageFilter, NewspaperFilter newspaperFilter);
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_INDEX = 0;
        public final TextView countView;
        public final TextView nameView;

        public LanguageViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
            this.nameView = (TextView) viewById;
            final View viewById2 = view.findViewById(R.id.count);
            Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
            this.countView = (TextView) viewById2;
        }
    }

    public LanguageAdapter(final List<? extends LanguageFilter> languages, final NewspaperFilter filter) {
        // The wildcard list is cast to List<LanguageFilter>. The adapter only reads it, so no
        // element of a wrong type enters through this field.
        this.languages = (List<LanguageFilter>) languages;
        this.filter = filter;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(languageViewHolder, "holder");
        final LanguageFilter languageFilter = this.languages.get(n);
        Intrinsics.checkNotNullParameter(languageFilter, "theLanguage");
        languageViewHolder.nameView.setText(languageFilter.name);
        // Formatted with the default locale's NumberFormat, so 1500 shows as 1,500 in an English
        // locale and as 1.500 in a German one.
        languageViewHolder.countView.setText(NumberFormat.getInstance().format(Integer.valueOf(languageFilter.count)));
        // A new handler on each bind keeps clicks matched to the language the recycled row now
        // shows.
        languageViewHolder.itemView.setOnClickListener(new LibraryClickHandler(this, languageFilter, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.local_store_language_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new LanguageViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }
}
