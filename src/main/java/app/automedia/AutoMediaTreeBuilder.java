/*
 * Builds the full browse tree into the owning MediaTree from four lists: magazines, newspapers,
 * downloaded issues and favorites. Each level is stored in MediaTree.itemsByParent under its
 * parent ID, and any earlier list for that ID is replaced. Every publication and issue item with a
 * non-null media ID is passed to updateStatus with status 1. The thumbnail base URL is fetched
 * once, blocking, and shared by all publication items. Downloaded issues can also get a rendered
 * PDF cover, which blocks once for each such issue.
 */
package app.automedia;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;

import app.catalog6.ImageUrlRepository;
import app.issue.Page;
import app.issue.PageRect;
import app.issue2.Issue;


import com.bumptech.glide.Glide;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.Publication2;

import ep.odyssey.PdfDocument;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import pdf.thumbnail.PdfThumbnailModel;

import kotlin.jvm.functions.Function4;

import pdf.source.PdfProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Extends the Kotlin Lambda with arity 4, so it can be passed wherever a four-argument Kotlin
 * function is expected. The arity given to super must match invoke.
 */
public final class AutoMediaTreeBuilder extends Lambda implements Function4 {
    /**
     * The MediaTree whose context, appSettings, date format and helper methods are used, and whose
     * itemsByParent is filled.
     */
    public final MediaTree service;

    public AutoMediaTreeBuilder(MediaTree mediaTree) {
        super(4);
        this.service = mediaTree;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        try {
            // The argument order is magazines, newspapers, library issues, favorites, as the names
            // in the null checks below show. The local variable names do not always match this.
            List<Publication2> page = (List<Publication2>) obj;
            List<Publication2> myPublications = (List<Publication2>) obj2;
            List<Issue> myLibraryItems = (List<Issue>) obj3;
            List<Publication2> recentItems = (List<Publication2>) obj4;
            Intrinsics.checkNotNullParameter(page, "magazines");
            Intrinsics.checkNotNullParameter(myPublications, "newspapers");
            Intrinsics.checkNotNullParameter(myLibraryItems, "myLibraryItems");
            Intrinsics.checkNotNullParameter(recentItems, "favorites");
            MediaTree mediaTree = this.service;
            // Blocks until the URL source for the default setting emits. The string goes to every
            // createNewspaperMetadata call below. The checkNotNull calls throw if it is null, but
            // only inside a loop, so only when that publication list is non-empty.
            String service = ImageUrlRepository.thumbnailUrls(mediaTree.appSettings.getDefault()).blockingGet();
            // One Glide option set, with corners rounded to an 8-pixel radius, is shared by every
            // publication item and issue cover.
            BaseRequestOptions transformed = new RequestOptions().transform(new RoundedCorners(8));
            Intrinsics.checkNotNullExpressionValue(transformed, "transform(...)");
            // transform returns the base options type, so the result is cast back to
            // RequestOptions.
            RequestOptions options = (RequestOptions) transformed;

            // Root level: my library, top publications and top stories
            Map rootMap = mediaTree.itemsByParent;
            MediaMetadataCompat[] rootItems = new MediaMetadataCompat[3];
            rootItems[0] = mediaTree.createBrowsableItem("id_my_library", R.drawable.ic_auto_my_library, R.string.android_auto_my_library);
            rootItems[1] = mediaTree.createBrowsableItem("id_top_publications", R.drawable.ic_auto_top_publications, R.string.android_auto_top_publications);
            MediaMetadataCompat topStories = mediaTree.createBrowsableItem("id_top_stories", R.drawable.ic_auto_top_stories, R.string.topnews_important);
            // Only the top stories root node gets a status here; its children are filled later by
            // TopStoriesLoader under the same ID.
            mediaTree.updateStatus("id_top_stories", 1);
            rootItems[2] = topStories;
            rootMap.put("/", CollectionsKt.listOf(rootItems));

            // The library node has two children, recent and downloaded. They pass 0 where the root
            // items pass a drawable.
            mediaTree.itemsByParent.put("id_my_library", CollectionsKt.listOf(new MediaMetadataCompat[]{
                    mediaTree.createBrowsableItem("id_recent", 0, R.string.android_auto_recently_added),
                    mediaTree.createBrowsableItem("id_downloaded", 0, R.string.downloaded)}));

            // Favorites are listed as the recently added items
            Map parent = mediaTree.itemsByParent;
            // collectionSizeOrDefault presizes the list to the input's size, or to 10 for an
            // iterable that is not a collection.
            ArrayList favoritesList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recentItems, 10));
            for (Publication2 publication : recentItems) {
                Context context = mediaTree.context;
                Intrinsics.checkNotNull(service);
                MediaMetadataCompat metadata = mediaTree.createNewspaperMetadata(context, service, publication, options);
                String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
                if (mediaId != null) {
                    mediaTree.updateStatus(mediaId, 1);
                }
                favoritesList.add(metadata);
            }
            parent.put("id_recent", favoritesList);

            // Downloaded issues, newest first, with a PDF thumbnail when available
            Map map = mediaTree.itemsByParent;
            // sortedWith returns a new list sorted by serialId in descending order, so serialIds
            // 3, 7, 5 come out as 7, 5, 3. The input list is left as it was.
            Iterable sortedIssues = CollectionsKt.sortedWith(myLibraryItems, new IssueOrderComparator<>());
            ArrayList section = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedIssues, 10));
            for (Issue issue : (Iterable<Issue>) sortedIssues) {
                Context context = mediaTree.context;
                Date issueDate = issue.getIssueDate();
                String dateKey;
                if (issueDate != null) {
                    dateKey = mediaTree.dateKeyFormat.format(issueDate);
                } else {
                    dateKey = null;
                }
                // A missing issue date gives an empty key. An issue with cid "c12" and no date
                // therefore gets the media ID "c12|".
                if (dateKey == null) {
                    dateKey = "";
                }
                MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                builder.putString("android.media.metadata.MEDIA_ID", issue.getCid() + "|" + dateKey);
                builder.putString("android.media.metadata.TITLE", issue.getTitle());
                builder.putString("android.media.metadata.DISPLAY_SUBTITLE", mediaTree.formatSubtitle(context, issue.getIssueDate(), issue.schedule));
                builder.putString("android.media.metadata.DISPLAY_TITLE", issue.getTitle());
                // A cover is rendered only when PDF is supported and the issue is both requested
                // as PDF and fully loaded, and later only if the provider is ready. In every other
                // case the item has no ALBUM_ART.
                if (PdfDocument.isPDFSupported() && issue.isPdfRequested() && issue.isFullyLoaded()) {
                    Page localPage = new Page(1);
                    localPage.issue = issue;
                    localPage.size = new PageRect(0, 0, issue.getPageCount(), issue.getSectionCount());
                    PdfProvider pdfProvider = new PdfProvider(issue, false);
                    if (pdfProvider.isReady()) {
                        // get() blocks until Glide delivers a 144 by 144 pixel bitmap. A failed
                        // load throws a checked exception, which rethrow passes on. That ends the
                        // build with the root, library, recent and any earlier sections already
                        // stored.
                        builder.putBitmap("android.media.metadata.ALBUM_ART", Glide.with(context).asBitmap().load(new PdfThumbnailModel(pdfProvider, localPage, true)).apply(options).submit(144, 144).get());
                    }
                }
                // Issues carry flag 1 here, while article items built by the loaders carry 2.
                builder.putLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", 1);
                MediaMetadataCompat metadata = builder.build();
                String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
                if (mediaId != null) {
                    mediaTree.updateStatus(mediaId, 1);
                }
                section.add(metadata);
            }
            map.put("id_downloaded", section);

            // Top publications splits into magazines and newspapers, filled next from the first
            // and second arguments.
            mediaTree.itemsByParent.put("id_top_publications", CollectionsKt.listOf(new MediaMetadataCompat[]{
                    mediaTree.createBrowsableItem("id_magazines", R.drawable.ic_auto_magazines, R.string.magazines),
                    mediaTree.createBrowsableItem("id_newspapers", R.drawable.ic_auto_newspapers, R.string.newspapers)}));

            Map magazinesMap = mediaTree.itemsByParent;
            ArrayList magazinesList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(page, 10));
            for (Publication2 publication : page) {
                Context context = mediaTree.context;
                Intrinsics.checkNotNull(service);
                MediaMetadataCompat metadata = mediaTree.createNewspaperMetadata(context, service, publication, options);
                String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
                if (mediaId != null) {
                    mediaTree.updateStatus(mediaId, 1);
                }
                magazinesList.add(metadata);
            }
            magazinesMap.put("id_magazines", magazinesList);

            Map map2 = mediaTree.itemsByParent;
            ArrayList newspapersList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(myPublications, 10));
            for (Publication2 publication : myPublications) {
                Context context = mediaTree.context;
                Intrinsics.checkNotNull(service);
                MediaMetadataCompat metadata = mediaTree.createNewspaperMetadata(context, service, publication, options);
                String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
                if (mediaId != null) {
                    mediaTree.updateStatus(mediaId, 1);
                }
                newspapersList.add(metadata);
            }
            map2.put("id_newspapers", newspapersList);

            // Returns Unit because the Function4 contract needs a value.
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the original throwable is thrown unchanged. The RuntimeException return
        // type exists only so callers can write "throw rethrow(...)" and satisfy flow analysis.
        throw (T) thrown;
    }
}
