package app.feed;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import app.article.views.ArticleLayoutHelper;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import feed.items.DatedItem;
import feed.items.TypedItem;

/**
 * Home-feed section header (view type 15, layout section_header) for a dated section. The header
 * is first bound from its item type; a dated item then shows its own title, and its subtitle (or,
 * without one, its date) below it.
 */
public final class SectionViewHolder extends SectionHeaderHolder {

    public SectionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Service app, TypedItem item, ArticleActionCallbacks listener,
                     ArticleLayoutHelper articlePreviewLayoutManager, ReadingMode mode) {
        super.bind(app, item, listener, articlePreviewLayoutManager, mode);
        if (!(item instanceof DatedItem)) {
            return;
        }
        DatedItem dated = (DatedItem) item;
        if (dated.title != null && !dated.title.isEmpty()) {
            getTitleView().setText(dated.title);
        }
        TextView description = itemView.findViewById(R.id.description);
        if (description == null) {
            return;
        }
        CharSequence text = dated.subtitle;
        if ((text == null || text.length() == 0) && dated.date != null) {
            text = DateFormat.getMediumDateFormat(itemView.getContext()).format(dated.date);
        }
        description.setText(text);
        description.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
