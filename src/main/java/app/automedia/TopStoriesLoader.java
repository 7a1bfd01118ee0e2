/*
 * Turns a list of articles into the children of "id_top_stories" in the owner's itemsByParent,
 * then marks that node with status 2. Each item uses the article ID as its media ID, the first
 * non-empty text as both titles, and a short date as the subtitle.
 */
package app.automedia;

import android.support.v4.media.MediaMetadataCompat;

import app.issue.Article;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TopStoriesLoader extends Lambda implements Function1 {
    public final MediaTree owner;

    public TopStoriesLoader(MediaTree mediaTree) {
        super(1);
        this.owner = mediaTree;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            Iterable articles = (List) obj;
            // A new formatter is made for each call with the US locale, so a date on March 5 shows
            // as "Mar 5" whatever the device locale is.
            DateFormat simpleDateFormat = new SimpleDateFormat("MMM d", Locale.US);
            Map map = this.owner.itemsByParent;
            Intrinsics.checkNotNull(articles);
            MediaTree mediaTree = this.owner;
            ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(articles, 10));
            for (Article article : (Iterable<Article>) articles) {
                MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                String mArticleUId = article.getId();
                Intrinsics.checkNotNullExpressionValue(mArticleUId, "mArticleUId");
                builder.putString("android.media.metadata.MEDIA_ID", mArticleUId);
                builder.putString("android.media.metadata.TITLE", article.getFirstNonEmptyC(true).text);

                // Reformat the article date for display, falling back to the raw date string
                Date dateFromString = mediaTree.dateKeyFormat.parse(article.getDateString());
                String subtitle;
                // The raw date string is used only when parse or format returns null.
                if (dateFromString == null || (subtitle = simpleDateFormat.format(dateFromString)) == null) {
                    subtitle = article.getDateString();
                }
                builder.putString("android.media.metadata.DISPLAY_SUBTITLE", subtitle);

                builder.putString("android.media.metadata.DISPLAY_TITLE", article.getFirstNonEmptyC(true).text);
                builder.putLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", 2);
                items.add(builder.build());
            }
            // The list replaces the node's children only after every article is converted. An
            // exception in the loop is rethrown and leaves the earlier list in place.
            map.put("id_top_stories", items);

            this.owner.updateStatus("id_top_stories", 2);
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
