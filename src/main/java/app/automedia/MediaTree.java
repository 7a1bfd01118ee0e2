/*
 * Builds a browse tree of publication metadata for a media browser. The constructor records the
 * root path "/" with status 1, then starts four loads: top publications, magazines, the reader's
 * library items and recent issues. These are zipped and handed to AutoMediaTreeBuilder off the
 * main thread, and the result goes to RootRefreshAction on the main thread. findItemById and
 * getCachedMetadata search the child lists kept in itemsByParent, while updateStatus records a
 * status per path and may notify that path's listener. The other helpers build MediaMetadataCompat
 * entries for category nodes and for single newspaper issues.
 */
package app.automedia;

import app.di.PremiumSkuValidator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.media.MediaMetadataCompat;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingCallback;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import app.player.ServiceMapper;

import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;

import app.authorization.collect.SafeConsumer;

import io.reactivex.internal.operators.single.SingleMap;

import app.access.UrlBuilder;

import app.issue2.Issue;
import app.issue2.MyLibrary;

import app.homefeed2.CategoryFeed;
import io.reactivex.disposables.CompositeDisposable;
import rf.CatalogRepository;
import radio.RadioIssueRepository;
import wg.ArticleItem;
import document.DocumentItem;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import auth.DispatchAdapter;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import bridge.FunctionBridge;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public final class MediaTree {
    /**
     * Passed in by the owner; the constructor adds the root-load subscription here, so disposing
     * this container cancels that load.
     */
    public final CompositeDisposable disposables;
    public final RadioIssueRepository libraryStore;
    public final Context context;
    public final CatalogRepository catalogRepository;
    public final ServiceManager appSettings;
    public final MyLibrary contentSource;
    /**
     * Load status per browse path; only updateStatus and the constructor write it, and statuses 2
     * and 3 also reach the listener for that path.
     */
    public final LinkedHashMap<String, Integer> statusByPath;
    /**
     * Callbacks keyed by path; updateStatus reads this map while holding its own lock, so writers
     * that lock the same map cannot race with a notification.
     */
    public final LinkedHashMap<String, Function1<Boolean, ?>> listeners;
    /**
     * Insertion-ordered, so when one media id appears under several parents, findItemById returns
     * the copy from the list that was inserted first.
     */
    public final LinkedHashMap<String, List<MediaMetadataCompat>> itemsByParent;

    /**
     * Produces eight ASCII digits, year then month then day; Locale.US keeps these digits the same
     * whatever the device language is.
     */
    public final SimpleDateFormat dateKeyFormat;

    public final CategoryFeed homeFeed;

    /**
     * The six fixed ids of the top-level categories, held as a set.
     */
    public final Set<String> rootCategoryIds;

    public MediaTree(final Context context, final CatalogRepository catalogRepository, final MyLibrary contentSource, final RadioIssueRepository libraryStore, final ServiceManager appSettings, final CompositeDisposable disposables) {
        this.context = context;
        this.catalogRepository = catalogRepository;
        this.contentSource = contentSource;
        this.libraryStore = libraryStore;
        this.appSettings = appSettings;
        this.disposables = disposables;
        this.statusByPath = new LinkedHashMap<String, Integer>();
        this.listeners = new LinkedHashMap<String, Function1<Boolean, ?>>();
        this.itemsByParent = new LinkedHashMap<String, List<MediaMetadataCompat>>();
        this.dateKeyFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

        this.homeFeed = new CategoryFeed(appSettings.getDefault(), new HomeFeedSection("default"), "topstories");
        this.rootCategoryIds = PremiumSkuValidator.setOf(new String[] { "id_top_publications", "id_magazines", "id_newspapers", "id_my_library", "id_downloaded", "id_recent" });

        // The root status exists before the asynchronous load below finishes, so it can be read
        // straight after construction.
        this.statusByPath.put("/", 1);

        // The top-publications and magazines queries share this date ordering; the recent query
        // asks for date ordering on its own.
        final NewspaperFilter.SortType sortOrder = NewspaperFilter.SortOrder.Date;
        final NewspaperFilter topPublicationsFilter = NewspaperFilterFactory.topPublicationsFilter(sortOrder);
        final Single<List<Publication2>> topPublicationsSource = this.catalogRepository.getPublications(topPublicationsFilter);
        // The mapping is attached lazily and runs only once the zip below subscribes.
        final SingleMap topPublications = new SingleMap<>(topPublicationsSource, new ServiceMapper(new ProfileState(topPublicationsFilter), 4));
        final NewspaperFilter magazinesFilter = NewspaperFilterFactory.magazinesFilter(sortOrder);
        final Single<List<Publication2>> magazinesSource = this.catalogRepository.getPublications(magazinesFilter);
        final SingleMap magazines = new SingleMap<>(magazinesSource, new FunctionBridge(new FavoritesFilterMapper(magazinesFilter), 4));
        // The library is read once here, at construction, so this load reflects the library as it
        // is at this moment.
        final List<Issue> copyItems = contentSource.copyItems();
        final ArrayList<Issue> libraryItems = new ArrayList<Issue>();
        for (Issue item : copyItems) {
            // Articles and documents are left out of the library list
            boolean excluded;
            // An item is excluded when it is an ArticleItem or a DocumentItem, and kept otherwise.
            if (!(item instanceof ArticleItem) && !(item instanceof DocumentItem)) {
                excluded = false;
            }
            else {
                excluded = true;
            }
            if (!excluded) {
                libraryItems.add(item);
            }
        }
        final Single myLibrary = Single.just(libraryItems);
        final NewspaperFilter recentFilter = NewspaperFilterFactory.recentFilter(NewspaperFilter.SortOrder.Date);
        final Single<List<Publication2>> recentSource = this.catalogRepository.getPublications(recentFilter);
        final SingleMap recent = new SingleMap<>(recentSource, new SafeConsumer(new RecentFilterMapper(recentFilter), 2));
        final AutoMediaTreeBuilder treeBuilder = new AutoMediaTreeBuilder(this);
        // zip waits until all four sources succeed; if any one fails, the other results are
        // dropped and onError receives the error. Subscription starts on the io scheduler, and the
        // combined result is observed on the main thread.
        final Single itemsSource = Single.zip(topPublications, magazines, myLibrary, recent, new androidx.car.app.d_2(treeBuilder)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final RootRefreshAction refreshAction = new RootRefreshAction(this);
        final DispatchAdapter onSuccess = new DispatchAdapter(refreshAction, 7);
        final ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        final DispatchingCallback onError = new DispatchingCallback(errorLogger, 7);
        // The observer is a Disposable, so adding it to disposables lets the owner cancel the load
        // before the refresh action runs.
        final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        itemsSource.subscribe(observer);
        this.disposables.add(observer);
    }

    /**
     * Works in two passes: first it finds the first child list holding an item with this id, then
     * it scans that list again and returns the match. It returns null when no list holds the id,
     * including when the map is empty.
     */
    public final MediaMetadataCompat findItemById(final String mediaId) {
        // A null id throws here, which is why getCachedMetadata checks for null before calling.
        Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        // Find the first child list that holds an item with this id
        final Iterator<List<MediaMetadataCompat>> iterator = this.itemsByParent.values().iterator();
        List<MediaMetadataCompat> parent = null;
        while (iterator.hasNext()) {
            final List<MediaMetadataCompat> candidate = iterator.next();
            MediaMetadataCompat mediaMetadataCompat = null;
            final Iterator<MediaMetadataCompat> iterator2 = candidate.iterator();
            while (iterator2.hasNext()) {
                final MediaMetadataCompat next = iterator2.next();
                // areEqual handles null, so an item without a MEDIA_ID never matches the non-null
                // id.
                if (Intrinsics.areEqual(next.getString("android.media.metadata.MEDIA_ID"), mediaId)) {
                    mediaMetadataCompat = next;
                    break;
                }
            }
            if (mediaMetadataCompat != null) {
                parent = candidate;
                break;
            }
        }
        final Iterable<MediaMetadataCompat> iterable = parent;
        if (iterable != null) {
            final Iterator<MediaMetadataCompat> iterator3 = iterable.iterator();
            while (iterator3.hasNext()) {
                final MediaMetadataCompat next2 = iterator3.next();
                if (Intrinsics.areEqual(next2.getString("android.media.metadata.MEDIA_ID"), mediaId)) {
                    return next2;
                }
            }
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        return null;
    }

    /**
     * An iconResId of 0 means no DISPLAY_ICON entry at all, while a nonzero id whose drawable
     * resolves to null stores a null icon. The title always comes from titleResId.
     */
    public final MediaMetadataCompat createBrowsableItem(final String mediaId, final int iconResId, final int titleResId) {
        final MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString("android.media.metadata.MEDIA_ID", mediaId);
        Bitmap bitmap = null;
        if (iconResId != 0) {
            final Context appContext = context;
            // ContextCompat picks the drawable loader of the running API level.
            final Drawable drawable = ContextCompat.getDrawable(appContext, iconResId);
            if (drawable != null) {
                final int intrinsicWidth = drawable.getIntrinsicWidth();
                final int intrinsicHeight = drawable.getIntrinsicHeight();
                if (drawable instanceof BitmapDrawable) {
                    final BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
                    if (bitmapDrawable.getBitmap() == null) {
                        throw new IllegalArgumentException("bitmap is null");
                    }
                    // A bitmap whose pixel size differs from the drawable's intrinsic size is
                    // rescaled with filtering; for example, a 48×48 bitmap reporting an intrinsic
                    // size of 72 becomes 72×72.
                    if (intrinsicWidth != bitmapDrawable.getBitmap().getWidth() || intrinsicHeight != bitmapDrawable.getBitmap().getHeight()) {
                        bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth, intrinsicHeight, true);
                    }
                    else {
                        bitmap = bitmapDrawable.getBitmap();
                    }
                }
                else {
                    // Render the drawable at its intrinsic size, then restore its bounds
                    final Rect bounds = drawable.getBounds();
                    final int left = bounds.left;
                    final int top = bounds.top;
                    final int right = bounds.right;
                    final int bottom = bounds.bottom;
                    // The drawable must report a positive intrinsic width and height, because
                    // createBitmap rejects zero or negative sizes.
                    bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                    drawable.draw(new Canvas(bitmap));
                    // Restoring the saved bounds leaves the drawable as it was for any other code
                    // that draws it.
                    drawable.setBounds(left, top, right, bottom);
                }
            }
            builder.putBitmap("android.media.metadata.DISPLAY_ICON", bitmap);
        }
        builder.putString("android.media.metadata.DISPLAY_TITLE", context.getString(titleResId));
        return builder.build();
    }

    /**
     * The media id is the publication cid, a pipe, then the yyyyMMdd issue date. An issue with no
     * date gives the cid followed by a bare pipe, for example "abc|". The context parameter hides
     * the field of the same name, so Glide and the subtitle use the caller's context.
     */
    public final MediaMetadataCompat createNewspaperMetadata(final Context context, final String mediaId, final Publication2 it, final RequestOptions options) {
        final MediaMetadataCompat.Builder mediaBuilder = new MediaMetadataCompat.Builder();
        final Pair<String, String> urlParts = new UrlBuilder().splitUrl(mediaId, new UrlBuilder.UrlParameters(it.cid, 1, it.issueDate, null, Integer.valueOf(it.issueVersion), it.expungeVersion, null, null, 456));
        final Date issueDate = it.issueDate;
        String dateKey;
        if (issueDate != null) {
            dateKey = this.dateKeyFormat.format(issueDate);
        }
        else {
            dateKey = null;
        }
        if (dateKey == null) {
            dateKey = "";
        }
        mediaBuilder.putString("android.media.metadata.MEDIA_ID", it.cid + "|" + dateKey);
        mediaBuilder.putString("android.media.metadata.TITLE", it.title);
        mediaBuilder.putString("android.media.metadata.DISPLAY_SUBTITLE", this.formatSubtitle(context, it.issueDate, it.frequency));
        mediaBuilder.putString("android.media.metadata.DISPLAY_TITLE", it.title);
        final String imageKey = (urlParts != null) ? urlParts.getFirst() : null;
        final String imageSuffix = (urlParts != null) ? urlParts.getSecond() : null;
        final String imageUrl = imageKey + imageSuffix;
        // The cover is requested at 144×144 and awaited, so this call blocks until Glide finishes
        // and has to run off the main thread.
        mediaBuilder.putBitmap("android.media.metadata.ALBUM_ART", awaitBitmap(Glide.with(context).asBitmap().load(imageUrl).apply(options).submit(144, 144)));
        mediaBuilder.putLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS", 1);
        return mediaBuilder.build();
    }

    /** Waits for the image load; its failure is rethrown unchanged, undeclared as in the tree builder. */
    private static Bitmap awaitBitmap(final FutureTarget<Bitmap> future) {
        try {
            // Glide reports a failed or interrupted load through get's exceptions, which go
            // straight to rethrow.
            return future.get();
        } catch (Throwable undeclared) {
            throw MediaTree.<RuntimeException>rethrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A null date gives an empty string. Daily publications use the app's date_format_1 pattern,
     * and all others show the full month name with a four-digit year. Both follow the device's
     * default locale, so month names change with the device language.
     */
    public final String formatSubtitle(final Context context, final Date date, final String frequency) {
        String s = "";
        if (date != null) {
            if (Publication2.isDaily(frequency)) {
                final String format = new SimpleDateFormat(context.getString(R.string.date_format_1), Locale.getDefault()).format(date);
                Intrinsics.checkNotNull(format);
                s = format;
            }
            else {
                s = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date);
                Intrinsics.checkNotNull(s);
            }
        }
        return s;
    }

    /**
     * Every status is stored, but only 2 and 3 notify the listener for the path: status 2 passes
     * true and status 3 passes false. The listener runs while the listeners lock is held.
     */
    public final void updateStatus(final String path, final int status) {
        this.statusByPath.put(path, status);
        if (status == 2 || status == 3) {
            synchronized (this.listeners) {
                final Function1<Boolean, ?> function1 = this.listeners.get(path);
                if (function1 != null) {
                    function1.invoke(status == 2);
                }
            }
        }
    }

    /** The browse item with this media id (issue cid|date), with its art; null when not loaded. */
    public final MediaMetadataCompat getCachedMetadata(final String mediaId) {
        // A null id returns null here, without reaching findItemById's null check.
        return mediaId == null ? null : findItemById(mediaId);
    }
}
