/*
 * Refreshes a popup's save menu once the article's saved tags are known. It copies tag ids onto
 * the article and shows the save item only when the article has ids. With ids, it fills the item's
 * text with the earliest tag date and, when collections are enabled, a subtitle naming the
 * collections; in Bookmarks mode it also inserts a delete entry. The list adapter is told to
 * refresh whenever a save item exists, even when the article has no ids.
 */
package app.reader.actions;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.handlers.DeleteBookmarkHandler;
import app.issue.Article;
import app.menu.CollectionSaveItem;
import app.menu.StorageItem;

import com.evsanor.eldoradonewstimes.android.R;

import social.gift.ReaderTag;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import io.reactivex.functions.Action;

public final class SavedPagesUpdateRunnable implements Action {
    public final SmartPopupWindow owner;
    public final Article article;
    public final List<StorageItem> pages;
    public final Resources resources;

    public SavedPagesUpdateRunnable(
        SmartPopupWindow owner,
        Article article,
        List<StorageItem> pages,
        Resources resources
    ) {
        this.owner = owner;
        this.article = article;
        this.pages = pages;
        this.resources = resources;
    }

    @Override
    public final void run() {
        SmartPopupWindow owner = this.owner;
        Article article = this.article;
        List<StorageItem> pages = this.pages;
        Resources resources = this.resources;

        // Must run first, because the hasIds checks below read the ids set here.
        article.setIdsFromList(owner.articles);
        if (owner.saveItem != null) {
            owner.saveItem.setVisible(article.hasIds());
            if (article.hasIds()) {
                String joinedNames = ReaderTag.joinNames(owner.articles);
                StorageItem savedItem = owner.saveItem;
                Context themedContext = owner.themedContext;
                Object[] fmtArgs = new Object[1];
                DateFormat dateFormat = owner.dateFormat;
                ArrayList<ReaderTag> tags = owner.articles;
                // Starts at the current time and keeps the earliest creation date, so tags created
                // on day 3 and day 1 give day 1. With no tags, the current time is used.
                Date latestDate = new Date();
                for (ReaderTag tag : tags) {
                    if (tag.getCreatedDate().before(latestDate)) {
                        latestDate = tag.getCreatedDate();
                    }
                }
                fmtArgs[0] = dateFormat.format(latestDate);
                // The formatted date is the single format argument of the page_set_saved string.
                savedItem.text = themedContext.getString(R.string.page_set_saved, fmtArgs);

                if (owner.config.featureFlags.collectionsEnabled) {
                    CollectionSaveItem savedItem2 = owner.saveItem;
                    // Empty names give an empty subtitle rather than a bare label; otherwise the
                    // subtitle is the collections label, then ": ", then the joined names.
                    String subtitle = TextUtils.isEmpty(joinedNames)
                        ? ""
                        : owner.themedContext.getString(R.string.collections) + ": " + joinedNames;
                    savedItem2.setSubtitle(subtitle);
                }

                // pages needs at least one item, or the index is -1 and add throws
                // IndexOutOfBoundsException. For example, with 3 items the delete entry lands at
                // index 2, ahead of the last one.
                if (owner.owner == ReadingMode.Bookmarks) {
                    // Delete entry goes just before the last item
                    pages.add(
                        pages.size() - 1,
                        new StorageItem(
                            0,
                            R.drawable.ic_bookmark_delete,
                            resources.getString(R.string.btn_delete),
                            null,
                            new DeleteBookmarkHandler(owner, article)
                        )
                    );
                }
            }
            ((BaseAdapter) ((ListView) owner.getContentView()).getAdapter()).notifyDataSetChanged();
        }
    }
}
