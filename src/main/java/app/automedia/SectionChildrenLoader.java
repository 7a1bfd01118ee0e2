/*
 * Fills the children of one section node from a reading session. The articles of all its sections
 * are flattened in order, and each becomes an item whose media ID is the section ID, then '|',
 * then the article ID. The list is stored under the section ID, replacing any earlier one, and
 * then the node is marked with status 2.
 */
package app.automedia;

import android.support.v4.media.MediaMetadataCompat;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import reader.state.ArticleInfo;
import reader.state.ArticleSection;
import reader.state.ReadingSession;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SectionChildrenLoader extends Lambda implements Function1 {
    public final MediaTree owner;
    public final String sectionId;

    public SectionChildrenLoader(MediaTree mediaTree, String str) {
        super(1);
        this.owner = mediaTree;
        this.sectionId = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ReadingSession readingSession = (ReadingSession) obj;
        ArrayList sections = readingSession.issues;
        Intrinsics.checkNotNullExpressionValue(sections, "mSections");
        ArrayList<List<ArticleInfo>> articleLists = new ArrayList(CollectionsKt.collectionSizeOrDefault(sections, 10));
        ArrayList<ArticleSection> sectionList = sections;
        for (ArticleSection articleSection : sectionList) {
            articleLists.add(articleSection.articles);
        }
        // flatten keeps the order, so sections [[a, b], [c]] give [a, b, c]; empty sections add
        // nothing.
        List articles = CollectionsKt.flatten(articleLists);
        MediaTree mediaTree = this.owner;
        String parentId = this.sectionId;
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(articles, 10));
        ArrayList<ArticleInfo> articleItems = (ArrayList<ArticleInfo>) articles;
        for (ArticleInfo article : articleItems) {
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            // For section "s1" and article ID "a7", the media ID is "s1|a7".
            builder.putString("android.media.metadata.MEDIA_ID", parentId + '|' + article.articleId);
            builder.putString("android.media.metadata.TITLE", article.title);
            MediaMetadataCompat findItemById = mediaTree.findItemById(parentId);
            // The subtitle is copied from the parent section item. If that item or its subtitle is
            // missing, the subtitle is empty.
            String subtitle = findItemById != null ? findItemById.getString("android.media.metadata.DISPLAY_SUBTITLE") : null;
            if (subtitle == null) {
                subtitle = "";
            }
            builder.putString("android.media.metadata.DISPLAY_SUBTITLE", subtitle);
            builder.putString("android.media.metadata.DISPLAY_TITLE", article.title);
            // Flag 2 is the same value TopStoriesLoader gives its article items.
            builder.putLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", 2);
            items.add(builder.build());
        }
        mediaTree.itemsByParent.put(parentId, items);
        this.owner.updateStatus(this.sectionId, 2);
        return Unit.INSTANCE;
    }
}
