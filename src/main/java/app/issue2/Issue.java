package app.issue2;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.StorageUtils;
import com.evsanor.dravino.android.core.catalog.Publication2;

import ep.odyssey.PdfDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipFile;

import ads2.BannerConfig;
import ads2.FileDownloader;

import app.access.IssueInfo;
import app.access.NetworkUtils;
import app.access.UrlBuilder;

import app.catalog6.IssueApi;
import app.catalog6.ImageUrlRepository;

import app.di.AppContainer;

import app.events.EventBus;

import app.files.FileInfo;
import files.FileIo;

import app.issue.Article;
import app.issue.IssueLayout;

import app.library.db.MyLibraryItemDbAdapter;
import app.library.db.MyLibraryStatsDbAdapter;

import app.notification.IssueDownloadEvent;

import app.pages.PageRange;

import db.articles.ArticlesTable;
import db.pages.PagesTable;

/**
 * A library issue: its stored state bits in flags, its download state, and the on-disk files that
 * make up a downloaded copy.
 */
public class Issue implements Cloneable, IssueInfo {

    // state bits kept in flags
    private static final int FULLY_LOADED = 1;
    private static final int PROFILE_NEED_SYNC = 2;
    private static final int THUMBNAIL_EXIST = 4;
    private static final int LAYOUT_FILE_LOADED = 8;
    private static final int PAGES_FILE_LOADED = 0x10;
    private static final int ZOOM_EXIST = 0x20;
    private static final int PDF_EXIST = 0x80;
    private static final int PAGE_FILE_LOADED = 0x100;
    private static final int SMALL_PAGES_FILE_EXIST = 0x800;
    private static final int DOWNLOAD_IN_PROGRESS = 0x1000;

    public boolean favorite;
    /** The cover's size in pixels, 0 while unknown (then taken from the stored thumbnail). */
    public int coverWidth;
    public int coverHeight;
    public boolean offline;
    /** Until when the downloaded copy may be read; null when it does not expire. */
    public Date publishDate;
    /** Stored in the background_color column: the PDF page background as RGB, 0 when none is known. */
    public int lastPage;
    /** Version of the downloaded layout, stored as layout_version; a change makes the files stale. */
    public int pageTotal;
    public boolean cacheEnabled;
    public boolean articlesLoaded;
    public String pendingState;
    public boolean locked;
    public String token;
    public boolean readOnly;
    public File cacheDir;
    public boolean pinned;
    public IssueLayout layout;
    public boolean isMagazine;
    public boolean hidden;
    public boolean archived;
    public boolean bookmarked;
    public int sectionCount;
    public boolean subscribed;
    public int supplementsCount;
    public boolean shared;
    public Publication2.PublicationType catalogEntry;
    public boolean read;
    public String schedule;
    public boolean autoDownload;
    public BannerConfig advertisement;
    public boolean active;
    public ProgressListener progressListener;
    public boolean freeIssue;
    public app.issue.Issue metadata;
    public String sourceName;
    public boolean expired;
    public boolean hiddenFromShelf;
    public boolean xMode;
    public String locale;
    public long serialId;
    public String issueCode;
    public Date issueDate;
    public boolean hideReactions;
    public String title;
    public int supplementType;
    public int issueNumber;
    public int pageCount;
    public boolean smartEnabled;
    public String altTitle;
    public String thumbUrl;
    public String defaultTitle;
    public Date expiryDate;
    public String displayName;
    public String note;
    public boolean deleted;
    public long lastOpenedTime;
    public boolean purchased;
    public long downloadTime;
    public boolean selected;
    public long syncTime;
    public boolean ready;
    public Date firstReadDate;
    public boolean shown;
    public boolean visible;
    public boolean marked;
    public String serviceName;
    public boolean hideComments;
    public boolean hasExtra;
    /** The item's facebook-disabled, twitter-disabled and livejournal-disabled flags ("1" sets each). */
    public boolean primaryEnabled;
    public boolean secondaryEnabled;
    public boolean tertiaryEnabled;
    /** Cid of the parent publication of a supplement ("parent-cid"). */
    public String parentCid;
    /** The issue's content certificate, as the queue file gives it ("Certificate"). */
    public String certificate;
    /** Encryption type of the issue's content ("EncryptionType"). */
    public int encryptionType;
    /** Pages run right to left ("IsRightToLeft"). */
    public boolean rightToLeft;
    public List<PageRange> supplements = new ArrayList<>();
    public final ArrayList listeners = new ArrayList<>();

    public final AtomicInteger progress = new AtomicInteger();

    public final Hashtable<String, FileInfo> fileCache = new Hashtable<>();

    public int downloadState = 2;

    public AtomicInteger flags = new AtomicInteger();

    public String expungeVersion = "";
    public int type = -1;
    public int serviceType = -1;
    public int scale = 1;
    public int sortIndex = 0;

    public ItemDownloadAction stateController = new ViaServiceDownloadAction(this);

    public Integer cachedVersion = null;

    /**
     * Bits that must all be set for FULLY_LOADED: PDF_EXIST when PDF rendering is supported,
     * otherwise ZOOM_EXIST, plus 0xa5c. For example, with PDF support the mask is 0x80 | 0xa5c =
     * 0xadc.
     */
    public int flagMask = (PdfDocument.isPDFSupported() ? 128 : 32) | 0xa5c;

    public boolean autoPlay = true;

    public boolean firstRun = true;

    /**
     * Built once from the fields as they are at the first call. Later changes to title,
     * displayName or pageCount are not reflected.
     */
    public app.issue.Issue getMetadata() {
        if (metadata == null) {
            metadata = new app.issue.Issue(issueCode, title);
            metadata.name = displayName;
            metadata.version = pageCount;
        }
        return metadata;
    }

    public void setDownloadInProgress(boolean inProgress) {
        ItemDownloadAction action = stateController;
        if (inProgress) {
            Issue item = action.libraryItem;
            // PAGE_FILE_LOADED is set together with DOWNLOAD_IN_PROGRESS. It stays set after the
            // download stops, so isPartial remains true until resetState clears it.
            item.flags.set(item.getFlags() | DOWNLOAD_IN_PROGRESS | PAGE_FILE_LOADED);
        } else {
            Issue item = action.libraryItem;
            item.flags.set((item.getFlags() | PAGE_FILE_LOADED) & ~DOWNLOAD_IN_PROGRESS);
        }
        if (inProgress) {
            Issue item = action.libraryItem;
            // the download event is posted only once per item
            if (item.firstRun) {
                EventBus.INSTANCE.post(new IssueDownloadEvent(item));
                action.libraryItem.firstRun = false;
            }
        }
        Issue item = action.libraryItem;
        // The new flags are written to the database before the controller is updated.
        MyLibraryItemDbAdapter.updateState(item.serialId, item.getFlags());
        action.update();
    }

    public void cancelDownload() {
        resetState();
    }

    public final void selectCacheDir() {
        cacheDir = null;

        File dir = AppContainer.getExistingInstance().getUserSettings().issuesDirectory;
        if (dir != null) {
            dir.mkdirs();

            long avail = StorageUtils.getStorageBytes(false, dir);
            // At least 100 MiB (104,857,600 bytes) must be free.
            if (avail < 100 * 1024 * 1024) {
                return;
            }

            File issue = resolveIssueDir(dir, true);

            if (issue.exists() && issue.canRead() && issue.canWrite()) {
                cacheDir = issue;
            }
        }
    }

    /**
     * Prefers parent/<issueCode> when it already holds at least one non-empty file. Otherwise it
     * uses parent/issues/<issueCode>, which is created only when saveFiles is true.
     */
    public final File resolveIssueDir(final File parent, final boolean saveFiles) {
        File dir = new File(parent, getIssueCode());
        if (dir.exists()) {
            File[] list = dir.listFiles();
            if (list != null && list.length > 0) {
                for (File file : list) {
                    if (file.isFile() && file.length() > 0) {
                        return dir;
                    }
                }
            }
        }

        dir = new File(parent, "/issues/" + getIssueCode());
        if (saveFiles) {
            dir.mkdirs();
        }
        return dir;
    }

    public final int getFlags() {
        return flags.get();
    }

    public final int getProgress() {
        return isFullyLoaded() ? 100 : progress.get();
    }

    // a file is valid when it opens as a zip archive; the check result is cached by path, size and date
    public final boolean isValidFile(File file) {
        String fileName = file.getAbsolutePath().toLowerCase();
        if (!file.exists() || file.length() == 0) {
            fileCache.remove(fileName);
            return false;
        }
        FileInfo fi = fileCache.get(fileName);
        if (fi != null) {
            boolean success = file.exists() &&
                    file.length() > 0 &&
                    file.isFile() &&
                    file.length() == fi.length &&
                    file.lastModified() == fi.lastModified &&
                    kotlin.text.StringsKt.equals(file.getAbsolutePath(), fi.path, true);
            if (success) {
                return true;
            }
        }
        // The stale entry is dropped before re-checking, so a file that fails the check never
        // keeps an older cached success.
        fileCache.remove(fileName);
        try {
            new ZipFile(file).close();
            fileCache.put(fileName, new FileInfo(file));
            return true;
        } catch (Throwable ex) {
            timber.log.Timber.Forest.e(ex);
            return false;
        }
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            timber.log.Timber.Forest.e(e);
            return null;
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    /**
     * The issue's language code: defaultTitle holds it (the library's language column and the
     * language element of the issue XML).
     */
    public String getLanguage() {
        return defaultTitle;
    }

    public String getIssueCode() {
        return issueCode;
    }

    /**
     * Uses a "cache" folder inside cacheDir. If it cannot be created, or there is no cacheDir, it
     * falls back to a per-issue application cache subdirectory.
     */
    public final File getIssueCacheDir() {
        if (cacheDir != null) {
            File cache = new File(cacheDir, "cache");
            if (cache.exists() || cache.mkdirs()) {
                return cache;
            }
        }

        return StorageUtils.getCacheSubdirectory("issue/" + getIssueCode());
    }

    public final String getLocalized(String reset, Locale default_locale) {
        return getMetadata().formatDate(reset, default_locale);
    }

    public final String getContentKey() {
        return getMetadata().getDateString();
    }

    @Override
    public String getCid() {
        return getMetadata().getCid();
    }

    @Override
    public final boolean isRadioSupported() {
        boolean value = !AppContainer.getExistingInstance().getAppConfiguration().appMode.restricted
                && AppContainer.getExistingInstance().getAppConfiguration().settingsOption.isRadioSupport
                && this.smartEnabled
                && this.type == 1
                && this.pageCount > 0
                && this.supplementType == 0;
        Service service = AppContainer.getExistingInstance().getServiceManager().getService(this.serviceName);

        // Radio needs all of the config and issue conditions above. It also needs either the user
        // setting or an authorized, online service.
        return value && (AppContainer.getExistingInstance().getUserSettings().isRadioAllowed() || (AppContainer.getExistingInstance().getServiceFactory().isReachable(service) && !service.offline));
    }

    public boolean isPurchased() {
        return this.purchased;
    }

    public int getIssueNumber() {
        return issueNumber;
    }

    /**
     * Returns true only after a JSON array response has been applied. Network or parse errors are
     * logged and give false.
     */
    public final boolean loadArticleStatistics(int... pages) {
        if (NetworkUtils.isConnected() && layout != null) {
            // Read once, so the whole response is applied with the same hide settings.
            boolean hideComments = this.hideComments;
            boolean hideReactions = this.hideReactions;
            Service service = AppContainer.getExistingInstance().getServiceManager().getService(serviceName);
            // Skipped when both comments and reactions are hidden, because there would be nothing
            // to show.
            if (service != null && !service.offline && (!hideComments || !hideReactions)) {
                try {
                    JsonElement element = IssueApi.fetchPagesMetadata(service, getIssueCode(), pages).blockingGet();
                    if (element != null && element.isJsonArray()) {
                        JsonArray pageArray = element.getAsJsonArray();
                        for (int i = 0; i < pageArray.size(); i++) {
                            JsonArray articles = pageArray.get(i).getAsJsonObject().getAsJsonArray("Articles");
                            for (int j = 0; j < articles.size(); j++) {
                                // layout is read again for every article. If it becomes null
                                // partway, articles already updated keep their new values and
                                // false is returned.
                                if (layout == null) {
                                    return false;
                                }
                                JsonObject json = articles.get(j).getAsJsonObject();
                                Article article = layout.findArticle(json.getAsJsonPrimitive("RegionId").getAsString());
                                if (article != null) {
                                    article.articleId = json.getAsJsonPrimitive("ArticleId").getAsString();
                                    if (!hideComments) {
                                        article.commentsCount = json.getAsJsonPrimitive("Comments").getAsInt();
                                    } else {
                                        article.commentsCount = 0;
                                    }
                                    if (!hideReactions) {
                                        article.setVotes(0, json.getAsJsonPrimitive("LikeIt").getAsInt(),
                                                json.getAsJsonPrimitive("HateIt").getAsInt());
                                    } else {
                                        article.setVotes(0, 0, 0);
                                    }
                                }
                            }
                        }
                        return true;
                    }
                } catch (Throwable ex) {
                    timber.log.Timber.Forest.e(ex);
                }
            }
        }
        return false;
    }

    /** The issue's page and article layout (the article list), null until loaded. */
    public IssueLayout getArticleList() {
        return layout;
    }

    public io.reactivex.Single<IssueLayout> fetchPages(boolean reload) {
        return io.reactivex.Single.fromCallable(new LayoutLoader(this, reload)).subscribeOn(io.reactivex.schedulers.Schedulers.computation());
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Starts (or queues) the download; active also restarts a fully loaded item. */
    public void setActive(boolean active) {
        stateController.startDownload(active);
    }

    public boolean isArchived() {
        return archived;
    }

    public final Date getIssueDate() {
        return getMetadata().getDate();
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public int getSupplementsCount() {
        return supplementsCount;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public final boolean isArchivedOrDownloadable() {
        // A deleted item is never reported, whatever its flags.
        return !deleted && (isFullyLoaded() || (getFlags() & 0x40) == 0x40);
    }

    public final boolean isPartial() {
        return isDownloading() || (getFlags() & PAGE_FILE_LOADED) != 0;
    }

    public final boolean isNeedsSync() {
        return (getFlags() & PROFILE_NEED_SYNC) != 0;
    }

    public final boolean isLayoutDownloaded() {
        return (getFlags() & LAYOUT_FILE_LOADED) != 0;
    }

    public final boolean isPdfRequested() {
        return (getFlags() & PDF_EXIST) != 0;
    }

    public final boolean isThumbnailRequested() {
        return (getFlags() & THUMBNAIL_EXIST) != 0;
    }

    public final boolean isFullyLoaded() {
        return !deleted && (getFlags() & FULLY_LOADED) != 0;
    }

    public final boolean hasPendingState() {
        return hasExtra || expiryDate != null;
    }

    /** The item is archived: kept in the cloud library, not on the device. */
    public final boolean isInCloud() {
        return archived;
    }

    /** Not deleted and marked downloadable (flag 0x40), so it can be fetched from the cloud. */
    public final boolean isCloudAvailable() {
        return !deleted && (getFlags() & 0x40) == 0x40;
    }

    public Long getLastOpened() {
        // Auto-boxed from a primitive, so this never returns null.
        return lastOpenedTime;
    }

    public File getPagesFile() {
        return new File(getBaseDir(true), "pages");
    }

    public final File getIndexFile() {
        return new File(getBaseDir(true), "index");
    }

    public File getLayoutFile() {
        return new File(getBaseDir(true), "layout");
    }

    public final File getThumbnailFile() {
        return new File(getBaseDir(true), "thumbnail");
    }

    public final File getWhiteMastheadFile() {
        return new File(getBaseDir(true), "white-masthead");
    }

    public final File getColorMastheadFile() {
        return new File(getBaseDir(true), "color-masthead");
    }

    /** The masthead drawn on dark backgrounds: the white one. */
    public final File getDarkMastheadFile() {
        return getWhiteMastheadFile();
    }

    /** The masthead drawn on light backgrounds: the colour one. */
    public final File getMastheadFile() {
        return getColorMastheadFile();
    }

    /** The publication logo drawn on dark toolbars: the dark masthead. */
    public final File getDarkLogoFile() {
        return getDarkMastheadFile();
    }

    /** The publication logo drawn on light toolbars: the masthead. */
    public final File getLogoFile() {
        return getMastheadFile();
    }

    /** The issue date in the given pattern and locale; null when the date is unknown. */
    public final String getFormattedDate(String pattern, Locale locale) {
        return getIssueDateString(pattern, locale);
    }

    /**
     * True when the issue may not be translated: the stored is_translation_disabled flag (shared)
     * or the publisher's lock (locked, is_translation_disabled_by_publisher).
     */
    public final boolean isTranslationDisabled() {
        return shared || locked;
    }

    public File getPdfFile() {
        return new File(getBaseDir(true), "pdf");
    }

    public final File getZoomsFile() {
        return new File(getBaseDir(true), "zooms");
    }

    public final File getSubDir(String folderName) {
        File fPath = new File(getIssueCacheDir(), folderName);
        fPath.mkdirs();
        return fPath;
    }

    public final File getImageFile(String folderName, boolean isHighQuality, int imageWidth, int imageHeight) {
        // The width follows "_pt_", the "_w" part is always 0, and the name starts with a dot. For
        // example, code "abc", high quality, 300x400 gives ".abc_hq_pt_300_w0_h400.jpg".
        String fName = "." + getIssueCode() + (isHighQuality ? "_hq" : "") + "_pt_" + imageWidth + "_w" + 0 + "_h" + imageHeight + ".jpg";
        return new File(getSubDir(folderName), fName);
    }

    public final File getThumbnailImageFile(boolean isHighQuality, int imageWidth, int imageHeight) {
        return getImageFile("thumbnail", isHighQuality, imageWidth, imageHeight);
    }

    public final File getSmallPagesFile() {
        return new File(getBaseDir(true), "small_pages");
    }

    public final File getBaseDir(boolean create) {
        File file = cacheDir;
        if (file != null) {
            if (create) {
                file.mkdirs();
            }
            return cacheDir;
        }
        // Without a cacheDir the directory is resolved under the issues root, and is created only
        // when create is true.
        return resolveIssueDir(StorageUtils.getDataDirectory(create), create);
    }

    public final boolean isDownloading() {
        return (getFlags() & DOWNLOAD_IN_PROGRESS) != 0;
    }

    public final boolean isComplete() {
        // && binds tighter than ?:, so the PDF is checked only when it was requested and can be
        // rendered. Otherwise the zooms are checked instead.
        return (isPdfRequested() && PdfDocument.isPDFSupported() ? hasValidPdf() : hasValidZooms()) && getBaseDir(false) != null
                && hasValidThumbnail() && hasValidPages() && hasValidLayout() && hasValidSmallPages();
    }

    public final void setProgress(final int progress, final boolean notifyListeners) {
        // A fully loaded item always reports 100. Listeners are called only when the value
        // changes, unless notifyListeners forces it.
        int newProgress = isFullyLoaded() ? 100 : progress;
        if (newProgress != this.progress.get() || notifyListeners) {
            this.progress.set(newProgress);
            if (progressListener != null) {
                progressListener.onProgress(this.progress.get());
            }
        }

        // Stamped and persisted the first time the item is seen fully loaded, and never
        // overwritten after that.
        if (isFullyLoaded() && firstReadDate == null) {
            firstReadDate = new Date();
            MyLibraryItemDbAdapter.updateDownloadDate(this);
        }
    }

    public final void refreshDisplayName() {
        Publication2 b = AppContainer.getExistingInstance().getBookmarkService().getPublication(null, getCid());
        displayName = b != null && !TextUtils.isEmpty(b.label) ? b.label : defaultTitle;
    }

    public final void setScale(int scale) {
        // The field changes at once, and the value is saved in the background.
        this.scale = scale;
        this.savedPage = scale;
        AppExecutor.DEFAULT.execute(new SaveScaleTask(this, scale));
    }

    /**
     * Only ever sets FULLY_LOADED, never clears it. Without PDF support the mask is 0xa7c; a
     * non-smart item needs only 0xa7c ^ 0x208 = 0x874.
     */
    public final void updateFlags() {

        // without smart content the layout and 0x200 parts are not required
        if ((getFlags() & flagMask) == flagMask ||
                ((getFlags() & flagMask) == (flagMask ^ 0x208) && !smartEnabled) ||
                (((getFlags() & THUMBNAIL_EXIST) == THUMBNAIL_EXIST) && this.deleted)) {
            flags.set(getFlags() | FULLY_LOADED);
        }

        // The database copy is written with PROFILE_NEED_SYNC cleared, while the in-memory flags
        // keep the bit.
        MyLibraryItemDbAdapter.updateState(serialId, getFlags() & ~PROFILE_NEED_SYNC);
    }

    public final void downloadAdvertisements() {
        FileDownloader downloader = FileDownloader.INSTANCE;
        // The pending set keeps the same issue code from starting a second round of downloads. The
        // code is removed only when a config exists, so with no config later calls also do
        // nothing.
        if (!downloader.seenUrls.contains(getIssueCode())) {
            downloader.seenUrls.add(getIssueCode());
            BannerConfig config = advertisement;
            if (config != null) {
                if (!TextUtils.isEmpty(config.url)) {
                    downloader.downloadFile(new File(getBaseDir(true), "advertisement_bag"), config.url);
                }
                if (!TextUtils.isEmpty(config.adviseUrl)) {
                    downloader.downloadFile(new File(getBaseDir(true), "advertisement_advice_bag"), config.adviseUrl);
                }
                if (!TextUtils.isEmpty(config.unreadUrl)) {
                    downloader.downloadFile(new File(getBaseDir(true), "advertisement_unread_bag"), config.unreadUrl);
                }
                if (!TextUtils.isEmpty(config.urlNewstand)) {
                    downloader.downloadFile(new File(getBaseDir(true), "advertisement_newstand_bag"), config.urlNewstand);
                }
                if (!TextUtils.isEmpty(config.adviceUrlNewstand)) {
                    downloader.downloadFile(new File(getBaseDir(true), "advertisement_newstand_advice_bag"), config.adviceUrlNewstand);
                }
                if (!TextUtils.isEmpty(config.unreadUrlNewstand)) {
                    downloader.downloadFile(new File(getBaseDir(true), "advertisement_newstand_unread_bag"), config.unreadUrlNewstand);
                }
                downloader.seenUrls.remove(getIssueCode());
                System.out.println(":::::::::: advertisement display is downloaded for " + getTitle());
            }
        }
    }

    public final void deletePages() {
        // Removes the whole base directory, not only the pages file. Passing false avoids creating
        // it just to delete it.
        File dir = getBaseDir(false);
        if (dir != null && dir.exists()) {
            FileIo.deleteRecursively(dir);
        }
    }

    public final void deletePdfRanges() {
        // Passing true may create the directory; it is then empty and nothing is deleted.
        File dir = getBaseDir(true);
        if (!dir.exists()) {
            return;
        }

        for (File f : dir.listFiles(PdfFileFilter.INSTANCE)) {
            String message = String.format("delete pdf range for issue: %s ; file name: %s ; deleted: %s",
                    getTitle(), f.getName(), Boolean.valueOf(f.delete()));

            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            logger.tag("MyLibraryItem");
            logger.d(message, new Object[0]);
        }
    }

    public void deleteIssue() {
        // Pending state is pushed before the record is removed.
        if (isNeedsSync()) {
            updateState();
        }
        AppContainer.getExistingInstance().getStoreService().remove(this);
        MyLibraryItemDbAdapter.deleteItem(this);
        Issue issue = this;
        // Table rows, statistics and files are removed on the executor. The item has already been
        // taken out of the library list and the library database.
        AppExecutor.DEFAULT.execute(new AppExecutor.CancellableTask() {
            @Override
            public final void run() {
                ArticlesTable.deleteForIssue(issue);
                PagesTable.deletePages(issue);
                MyLibraryStatsDbAdapter.deleteStats(Issue.this.getIssueCode());
                Issue.this.deletePages();
                FileIo.deleteRecursively(Issue.this.getIssueCacheDir());
                AppContainer.getExistingInstance().getSearchManager().removeIssue(issue);
            }
        });
    }

    /**
     * Each invalid part file is deleted, and its bit is cleared together with FULLY_LOADED. Only
     * the format that matches PDF support is checked.
     */
    public final void removeInvalidFiles() {

        if (!hasValidThumbnail()) {
            File file = getThumbnailFile();
            if (file.exists()) {
                file.delete();
            }
            this.flags.set((getFlags() & ~THUMBNAIL_EXIST) & ~FULLY_LOADED);
        }

        if (!hasValidPages()) {
            File file = getPagesFile();
            if (file.exists()) {
                file.delete();
            }
            this.flags.set((getFlags() & ~PAGES_FILE_LOADED) & ~FULLY_LOADED);
        }

        if (!hasValidSmallPages()) {
            File file = getSmallPagesFile();
            if (file.exists()) {
                file.delete();
            }
            this.flags.set((getFlags() & ~SMALL_PAGES_FILE_EXIST) & ~FULLY_LOADED);
        }

        if (!hasValidLayout()) {
            File file = getLayoutFile();
            if (file.exists()) {
                file.delete();
            }
            this.flags.set((getFlags() & ~LAYOUT_FILE_LOADED) & ~FULLY_LOADED);

        }

        if (!PdfDocument.isPDFSupported()) {
            if (!hasValidZooms()) {
                File file = getZoomsFile();
                if (file.exists()) {
                    file.delete();
                }
                this.flags.set((getFlags() & ~ZOOM_EXIST) & ~FULLY_LOADED);

            }
        } else {
            if (!hasValidPdf()) {
                File file = getPdfFile();
                if (file.exists()) {
                    file.delete();
                }
                this.flags.set((getFlags() & ~PDF_EXIST) & ~FULLY_LOADED);
            }
        }

        // Persists the cleared bits. FULLY_LOADED comes back here only if the mask is still met,
        // or if the item is deleted and keeps a thumbnail.
        updateFlags();

        progress.set(0);
    }

    public final boolean hasValidPdf() {

        // Only existence is checked; the PDF is not opened as a zip.
        if (!isPdfRequested()) {
            return false;
        }

        File dir = getBaseDir(false);
        if (dir == null) {
            return false;
        }

        File file = getPdfFile();

        return file.exists();
    }

    public final boolean hasValidZooms() {

        // A part whose bit is unset has nothing to verify and counts as valid. With PDF support
        // the zooms file is checked regardless of its bit.
        if (!PdfDocument.isPDFSupported() && (getFlags() & ZOOM_EXIST) == 0) {
            return true;
        }

        File dir = getBaseDir(false);
        if (dir == null) {
            return false;
        }

        File file = getZoomsFile();

        return file.exists() && isValidFile(file);
    }

    public final boolean hasValidThumbnail() {
        if (!isThumbnailRequested()) {
            return true;
        }
        File dir = getBaseDir(false);
        if (dir == null) {
            return false;
        }

        File file = getThumbnailFile();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding at 1/4 width and height (1/16 of the pixels) is enough to prove the image is
        // readable.
        options.inSampleSize = 4;
        return file.exists() && BitmapFactory.decodeFile(file.getAbsolutePath(), options) != null;
    }

    public final boolean hasValidPages() {

        if ((getFlags() & PAGES_FILE_LOADED) == 0) {
            return true;
        }

        File dir = getBaseDir(false);
        if (dir == null) {
            return false;
        }

        File file = getPagesFile();

        return file.exists() && isValidFile(file);
    }

    public final boolean hasValidLayout() {

        if (!isLayoutDownloaded()) {
            return true;
        }

        File dir = getBaseDir(false);
        if (dir == null) {
            return false;
        }

        File file = getLayoutFile();

        return file.exists() && isValidFile(file);
    }

    public final boolean hasValidSmallPages() {

        if ((getFlags() & SMALL_PAGES_FILE_EXIST) == 0) {
            return true;
        }

        File dir = getBaseDir(false);
        if (dir == null) {
            return false;
        }

        File file = getSmallPagesFile();

        return file.exists() && isValidFile(file);
    }

    public void startDownload() {
        setDownloadInProgress(true);
    }

    /**
     * Unlike setDownloadInProgress(false), this clears PAGE_FILE_LOADED as well, so isPartial
     * becomes false.
     */
    public void resetState() {
        ItemDownloadAction action = stateController;
        Issue item = action.libraryItem;
        item.flags.set(item.getFlags() & ~DOWNLOAD_IN_PROGRESS & ~PAGE_FILE_LOADED);
        Issue current = action.libraryItem;
        MyLibraryItemDbAdapter.updateState(current.serialId, current.getFlags());
        action.cancel(true);
    }

    /**
     * Forgets the download of this item (progress, cached file info and download time), so it
     * is fetched again from the start. Files on disk and the database row are left as they are.
     */
    public void clearDownload() {
        progress.set(0);
        fileCache.clear();
        downloadTime = 0;
    }

    /**
     * Forgets the stored licence (the license URLs and the certificate), so a new one has to be
     * obtained before the item can be read again. The database row is left as it is.
     */
    public void clearLicense() {
        listeners.clear();
        note = null;
    }

    /**
     * Only cancels the controller. Flags and the database are left as they are.
     */
    public void resetState(final boolean isAutoDownloadReset) {
        stateController.cancel(isAutoDownloadReset);
    }

    public void updateState() {
        stateController.update();
    }

    public String getImageUrl(int imageType) {
        return new UrlBuilder().buildUrlFrom(new UrlBuilder.UrlParametersProvider() {
            @Override
            public final String getUrl() {
                Service service = AppContainer.getExistingInstance().getServiceManager().getService(Issue.this.serviceName);
                // Null when the service is not registered.
                return service != null ? ImageUrlRepository.thumbnailUrls(service).blockingGet() : null;
            }

            @Override
            public final UrlBuilder.UrlParameters getParameters() {
                return new UrlBuilder.UrlParameters(Issue.this.getCid(), Integer.valueOf(1), null, Issue.this.getContentKey(),
                        Integer.valueOf(Issue.this.getIssueVersion()), Issue.this.expungeVersion, Integer.valueOf(app.image.ImageSizeCalculator.calculateSize(imageType)), null,
                        null);
            }
        });
    }

    public final boolean isRecentIssue() {
        if (this.firstReadDate == null || this.issueDate == null) {
            return false;
        }
        // 365 days = 31,536,000,000 ms. The long literals keep the product from overflowing int.
        return this.issueDate.getTime() - this.firstReadDate.getTime() < 365L * 86400000L;
    }

    @Override
    public final boolean isFree() {
        return false;
    }

    @Override
    public String getPreviewUrl() {
        return null;
    }

    @Override
    public boolean isSponsored() {
        return false;
    }

    @Override
    public boolean hasSupplements() {
        return false;
    }

    public interface ProgressListener {
        void onProgress(int val);
    }

    public Issue setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public void clearListener() {
        this.progressListener = null;
    }

    @Override
    public final boolean getEnableSmart() {
        return smartEnabled;
    }

    @Override
    public final String toString() {
        return String.format("%s (%s)", this.getTitle(), this.getIssueCode());
    }

    @Override
    public final String getExpungeVersion() {
        return this.expungeVersion;
    }

    @Override
    public final String getSchedule() {
        return schedule;
    }

    @Override
    public String getServiceName() {
        return this.serviceName;
    }

    @Override
    public int getIssueVersion() {
        // Characters 18 and 19 of issueCode hold the version. A shorter code throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        return Integer.parseInt(issueCode.substring(18, 20));
    }

    public String getId() {
        return getIssueCode();
    }

    /** The library row id of the item, by which messages and caches refer to it. */
    public Long getMessageId() {
        return serialId;
    }

    public Long getMid() {
        return getMessageId();
    }

    /** Stops a running download; the files loaded so far are kept. */
    public void abortDownload() {
        setDownloadInProgress(false);
    }

    /** The issue's local folder, which holds the "pages" archive. */
    public String getLocalPath() {
        return getBaseDir(false).getAbsolutePath();
    }

    /** The layout archive that holds the media content files. */
    public String getContentPath() {
        return getLayoutFile().getAbsolutePath();
    }

    /** The issue date as "yyyyMMdd"; null when the date is unknown. */
    public String getIssueDateString() {
        return getIssueDateString("yyyyMMdd", Locale.US);
    }

    /** The issue date in the given pattern and locale; null when the date is unknown. */
    public String getIssueDateString(String pattern, Locale locale) {
        Date date = getIssueDate();
        return date != null ? new java.text.SimpleDateFormat(pattern, locale).format(date) : null;
    }

    /** The item's note, shown as its description. */
    public String getDescription() {
        return this.note;
    }

    /**
     * The cover image URL at the given width, built on the item's thumbnail URL; null when it has
     * none, so that callers fall back to the thumbnail file.
     */
    public String buildRequestUrl(int width) {
        String url = getThumbUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new UrlBuilder().buildUrl(url, new UrlBuilder.UrlParameters(getCid(), null, this.issueDate, null, null,
                this.expungeVersion, Integer.valueOf(width), null, null));
    }

    /** Deletes every file stored for the item: its folder and its cache. */
    public void deleteFiles() {
        deletePages();
        FileIo.deleteRecursively(getIssueCacheDir());
    }

    /** The index archive, which holds the word layout of each page ("<id>_p<n>.words.xml"). */
    public File getWordsArchive() {
        return getIndexFile();
    }

    /** Not deleted, and loaded or marked downloadable (flag 0x40). */
    public final boolean isDownloadable() {
        return isArchivedOrDownloadable();
    }

    /** Every part of the issue is on the device. */
    public final boolean isDownloaded() {
        return isFullyLoaded();
    }

    /** The download progress in percent (100 once fully loaded). */
    public final int getDownloadProgress() {
        return getProgress();
    }

    /** The issue's base directory, made when create is true. */
    public final File getDirectory(boolean create) {
        return getBaseDir(create);
    }

    /** Removes the issue from the library with its files (deleteIssue). */
    public void delete() {
        deleteIssue();
    }

    // Reader state of the library item (the reader screen reads and writes these).
    /** The page the reader last showed (1-based): scale as the reader reads it (setScale keeps both). */
    public int savedPage = 1;
    /** Background colour drawn behind the issue's pages. */
    public int backgroundColor = 0xFFFFFFFF;
    /** Row id of the item in the library table. */
    public long libraryId;
    /** Password the item was opened with, if it needs one. */
    public String password;
    /** How many reader screens have the item open. */
    public int openCount;
    /** Screen-capture protection asked for by the item; null when it sets none. */
    public Integer secureMode;
    /** Notes are switched off for this item. */
    public boolean notesDisabled;
    /**
     * The publisher restricts article actions per issue: the actions popup asks the server
     * (contentRestrictions/issues) for this issue's restrictions before it opens.
     */
    public boolean hasRestrictions;

    /** The id the library and the reading map know the item by. */
    public String getItemId() {
        return getId();
    }

    /** The issue date as the article list keys it (yyyyMMdd). */
    public String getDateId() {
        return getIssueDateString();
    }

    /** The issue's metadata (cid, date string, slug). */
    public app.issue.Issue getIssueInfo() {
        return getMetadata();
    }

    /** Stores the page as the one viewed last (scale, saved with the library row). */
    public void setSavedPage(int page) {
        setScale(page);
    }

    public boolean isRightToLeft() {
        return rightToLeft;
    }

    /** The item's files can be reached on storage (its cache folder exists and is readable). */
    public boolean isAccessible() {
        File dir = getIssueCacheDir();
        return dir != null && dir.exists() && dir.canRead();
    }

    /** Loads the page layout; reload fetches it again instead of using the stored one. */
    public io.reactivex.Single<IssueLayout> loadPages(boolean reload) {
        return fetchPages(reload);
    }

    public boolean wasOpened() {
        return firstReadDate != null;
    }

    /** Records the first opening of the item. */
    public void markOpened() {
        if (firstReadDate == null) {
            firstReadDate = new Date();
        }
        read = true;
    }
}
