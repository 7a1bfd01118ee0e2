/*
 * Holds one issue's pages, articles and page sets and builds them in load. It parses layout.xml
 * from the issue's layout zip with SAX listeners, loads each article's lines from the same zip and
 * filters each page's article list. When that leaves no page list, it reads page rows from the
 * pages database table instead. Expunge items from the database are then attached to their pages
 * by 1-based number. Article lists and keys are built lazily from the pages on first request and
 * cached, so pages must be in place before getArticles is first called. Page sets are fetched
 * asynchronously from the issue's service through requestPageSets.
 */
package app.issue;

import android.database.Cursor;
import android.sax.Element;
import android.sax.RootElement;
import android.text.TextUtils;
import android.util.Xml;

import app.di.AppContainer;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.layout.expunges.ExpungeItem;
import com.evsanor.dravino.android.core.layout.expunges.LoaderFromDatabase;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import io.reactivex.disposables.Disposable;
import jb.IntUtils;
import app.handlers2.ErrorHandler;
import p2.AccountFragment;
import qo.FileIo;
import logging.Log2;
import xml.issue.PageParser;
import social.gift.ArticleItem;
import db.pages.PagesTable;
import app.issue2.Issue;
import app.catalog6.PageSetsParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class IssueLayout {

    /**
     * Kept apart from the articles list: hasArticles and getArticleCount read this map, while
     * getArticles builds its list from the pages, and this class itself only reads the map.
     */
    public final HashMap<String, Article> articlesUuidMap = new HashMap<>();
    /**
     * Pages in page order, so index equals page number minus one; getPage and the expunge step in
     * load rely on that.
     */
    public ArrayList<Page> pages;
    /**
     * Caches built together by getArticles, where articleKeys.get(i) is the display title of
     * articles.get(i); once built they are not rebuilt when pages change.
     */
    public ArrayList<Article> articles;
    public ArrayList<String> articleKeys;
    public Issue source;
    /**
     * Null until assigned, in which case findPageSet returns null.
     */
    public List<ArticleItem> pageSets;
    public boolean rightToLeft;

    public IssueLayout() {
    }

    public IssueLayout(Issue issue) {
        source = issue;
    }

    /**
     * The result's pages come from the downloaded layout zip when one is usable, else from the
     * pages table; null is returned only if no page list is set by the end.
     */
    public static IssueLayout load(Issue issue) {
        IssueLayout layout = new IssueLayout(issue);
        layout.rightToLeft = issue.isArchived();

        // Only a downloaded layout that the issue reports as valid is parsed; otherwise pages stay
        // null and the database branch below fills them.
        if (issue.isLayoutDownloaded() && issue.hasValidLayout()) {
            //parse pages
            RootElement root = new RootElement("issue");
            // The media folder's existence is checked once and handed to both the page parser and
            // the saver, so both see the same answer for the whole parse.
            File mediaFolder = new File(layout.source.getBaseDir(true), "media_content");
            boolean hasMedia = mediaFolder.exists();

            Element pageElement = root.getChild("page");
            PageParser pageParser = new PageParser(layout, pageElement, hasMedia);

            // Both root listeners receive the layout; the end listener also gets the page parser,
            // the media flag and the folder.
            root.setStartElementListener(new IssueStartListener(layout));
            root.setEndElementListener(new PageFileSaver(layout, pageParser, hasMedia, mediaFolder));

            InputStream xmlFileStream = null;
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(layout.source.getLayoutFile());

                ZipEntry ze = zipFile.getEntry("layout.xml");

                // A zip without a layout.xml entry is skipped without error, and the database
                // branch may then supply the pages.
                if (ze != null) {
                    xmlFileStream = zipFile.getInputStream(ze);

                    Reader in = new InputStreamReader(xmlFileStream, StandardCharsets.UTF_8);
                    Xml.parse(in, root.getContentHandler());

                }
            } catch (Exception ex) {
                // Parse errors are only logged, so load goes on to the database fallback instead
                // of failing.
                Log2.log(ex);
            } finally {
                // Each resource is closed in its own try, so a failure closing the entry stream
                // still lets the zip close.
                if (xmlFileStream != null) {
                    try {
                        xmlFileStream.close();
                    } catch (IOException e) {
                        Log2.log(e);
                    }
                }

                if (zipFile != null)
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        Log2.log(e);
                    }
            }

            // Whatever page list the parse left on the layout; null when it set none.
            List<Page> pages = layout.getPages(false);
            if (pages != null) {
                ZipFile f = null;
                try {
                    // The zip is opened a second time for the article-line pass; any Throwable
                    // stops the pass for the remaining articles but is only logged, and
                    // closeQuietly still releases the file.
                    f = new ZipFile(layout.source.getLayoutFile());
                    for (Page p : pages) {
                        if (p.articles != null && !p.articles.isEmpty()) {
                            for (Article a : p.articles) {
                                a.loadLines(f);
                            }
                        }
                    }
                } catch (Throwable e) {
                    Log2.log(e);
                } finally  {
                    FileIo.closeQuietly(f);
                }

                for (Page p : pages) {
                    List<Article> articles = p.articles;
                    List<Article> articlesToRemove = new ArrayList<>();

                    if (articles != null && !articles.isEmpty()) {
                        for (Article article : articles) {
                            int charCount = 0;
                            List<String> texts = article.getTexts(true, true, false);
                            for (String text : texts) {
                                if (!TextUtils.isEmpty(text)) {
                                    charCount += text.length();
                                }
                                if (charCount > AppContainer.getExistingInstance().getAppConfiguration().textLimits.maxChars) {
                                    articlesToRemove.add(article);
                                    break;
                                }
                            }
                        }

                        // keep only the collected articles
                        if (articlesToRemove.size() != articles.size()) {
                            p.articles.clear();
                            p.articles = articlesToRemove;
                        }
                    }
                }
            }

            if (pages != null) {
                for (Page p : pages) {
                    List<Article> articles = p.articles;
                    List<Article> articlesToRemove = new ArrayList<>();

                    // Only articles for which getFirstNonEmptyC(true) returns non-null are
                    // collected; if all qualify the list is left as is, and if none do the page
                    // ends with an empty list, e.g. three articles with two qualifying leave those
                    // two.
                    if (articles != null && !articles.isEmpty()) {
                        for (Article article : articles) {
                            if (article.getFirstNonEmptyC(true) != null)
                                articlesToRemove.add(article);
                        }

                        // keep only the collected articles
                        if (articlesToRemove.size() != articles.size()) {
                            p.articles.clear();
                            p.articles = articlesToRemove;
                        }
                    }
                }
            }
        }

        // Runs when the issue had no usable layout or the parse set no pages; each row from
        // PagesTable.queryPages becomes one Page, in cursor order.
        if (layout.pages == null) {
            AccountFragment mapParser = new AccountFragment(layout);
            //load pages information from DB
            List<Page> pagesFromSQLite = new ArrayList<>();

            try (Cursor cursor = PagesTable.queryPages(layout.source)) {
                if (cursor != null) {

                    // Column indexes are looked up once before the loop instead of on every row.
                    int page_number_index = cursor.getColumnIndex("page_number");
                    int page_name_index = cursor.getColumnIndex("page_name");
                    int section_name_index = cursor.getColumnIndex("section_name");
                    int width_index = cursor.getColumnIndex("width");
                    int height_index = cursor.getColumnIndex("height");
                    int zoom_scales_index = cursor.getColumnIndex("zoom_scales");

                    while (cursor.moveToNext()) {
                        Page page = new Page();

                        page.layout = (IssueLayout) mapParser.layout;
                        page.number = cursor.getInt(page_number_index);
                        page.pageName = cursor.getString(page_name_index);
                        page.sectionName = cursor.getString(section_name_index);
                        // The size is built as an origin-anchored rectangle string, so width 800
                        // and height 1200 give "0 0 800 1200", i.e. left 0, top 0, width 800,
                        // height 1200; tryParse yields null instead of throwing on a bad string.
                        page.size = PageRect.tryParse("0 0 " + cursor.getInt(width_index) + " " + cursor.getInt(height_index));

                        String zoomScales = cursor.getString(zoom_scales_index);
                        // comma separated list, empty parts are kept
                        String[] scales = zoomScales.split(",", -1);
                        // For "100,200" the page gets zoomScales {100, 200}, one int per
                        // comma-separated part.
                        page.zoomScales = new int[scales.length];
                        for (int i = 0; i < scales.length; i++) {
                            page.zoomScales[i] = Integer.parseInt(scales[i]);
                        }

                        pagesFromSQLite.add(page);
                    }
                }
            }

            // The cast holds because pagesFromSQLite was created as an ArrayList; a null or empty
            // cursor leaves pages as an empty list, not null.
            layout.pages = (ArrayList<Page>) pagesFromSQLite;
        }

        // If only one section was found but there is more than one page,
        // use each page name as its section name.
        if (layout.getSectionPages().size() == 1 && layout.getPages(false).size() > 1) {
            // One section with several pages means every page shares the same non-empty section
            // name, e.g. five pages all in "News" become five sections named after their page
            // names.
            for (Page page : layout.pages) {
                page.sectionName = page.pageName;
            }
        }

        // Expunge page numbers are 1-based, so an item for page 3 goes to layout.pages.get(2); a
        // page's expunges list is created on its first item, so pages without items keep null.
        List<ExpungeItem> expunges = LoaderFromDatabase.load(layout);
        if (expunges != null && !expunges.isEmpty()) {
            for (ExpungeItem item : expunges) {
                int number = item.pageNumber;
                Page p = layout.pages.get(number - 1);
                if (p.expunges == null) {
                    p.expunges = new ArrayList<>();
                }
                p.expunges.add(item);
            }
        }

        if (layout.pages != null)
            return layout;

        return null;
    }

    /**
     * Reflects articlesUuidMap only, so it can disagree with whether getArticles, built from the
     * pages, is empty.
     */
    public boolean hasArticles() {
        return !articlesUuidMap.isEmpty();
    }

    /** The smart (article text) view needs the layout's articles. */
    public final boolean isSmartViewSupported() {
        return hasArticles();
    }

    @Deprecated
    public boolean hasArticlesLegacy() {
        return hasArticles();
    }

    public int getArticleCount() {
        return articlesUuidMap.size();
    }

    public List<Article> getAllArticles() {
        return getArticles();
    }

    /**
     * Compares the key with each article's display title, title and slug text in page order and
     * collects every match; an empty or null key yields an empty list, never null.
     */
    public final List<Article> findArticlesByKey(String key) {
        List<Article> result = new LinkedList<>();

        if (!TextUtils.isEmpty(key)) {
            List<Article> articles = getArticles();

            for (Article a : articles) {
                if (key.equals(a.getDisplayTitle()) ||
                        key.equals(a.title) ||
                        key.equals(a.slugText)) {
                    result.add(a);
                }
            }
        }

        return result;
    }

    /**
     * Same three-way match as findArticlesByKey but returns the first article in page order; null
     * for an empty key or when nothing matches.
     */
    public final Article findArticle(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        List<Article> articles = getArticles();

        for (Article a : articles) {
            if (key.equals(a.getDisplayTitle()) ||
                    key.equals(a.title) ||
                    key.equals(a.slugText)) {
                return a;
            }
        }

        return null;
    }

    /**
     * Keys are built as a side effect of getArticles, so the first call here builds both caches.
     */
    public List<String> getArticleKeys() {
        if (articleKeys == null) {
            getArticles();
        }

        return articleKeys;
    }

    /**
     * Built once from the pages in page order, skipping pages whose article list is null, with
     * articlesUuidMap's size as the capacity hint. If pages are null at the first call, both
     * caches become empty lists and stay empty, so pages must be loaded before this is first
     * called.
     */
    public List<Article> getArticles() {
        if (articles == null) {
            articles = new ArrayList<>(getArticleCount());
            articleKeys = new ArrayList<>(getArticleCount());
            if (getPages(false) != null) {
                for (Page p : getPages(false)) {
                    if (p.articles != null) {
                        for (Article a : p.articles) {
                            articles.add(a);
                            articleKeys.add(a.getDisplayTitle());
                        }
                    }
                }
            }
        }

        return articles;
    }

    /**
     * Returns up to 40 keys from offset as a subList view backed by articleKeys; with 95 keys,
     * offset 80 gives 15 keys (80 to 94). Offset must stay within 0 to the key count, since a
     * larger one makes the count negative and subList throws.
     */
    public List<String> getArticleKeyPage (int offset) {
        if (articleKeys == null) {
            getArticles();
        }

        int articlesOnPage = 40;

        if (offset + articlesOnPage > articleKeys.size()) {
            articlesOnPage = articleKeys.size() - offset;
        }

        return articleKeys.subList(offset, offset + articlesOnPage);
    }

    public List<ArticleItem> getPageSets() {
        return pageSets;
    }

    /**
     * Same request as requestPageSets, with no completion callback.
     */
    public final Disposable fetchPageSets() {
        return requestPageSets(null);
    }

    /**
     * Returns the first page set whose matches accepts the given page numbers; null before page
     * sets are set or when none matches.
     */
    public ArticleItem findPageSet(Set<Integer> pages) {
        if (pageSets == null)
            return null;
        for (ArticleItem ps : pageSets) {
            if (ps.matches(pages)) {
                return ps;
            }
        }

        return null;
    }

    /**
     * Numbers are 1-based: getPage(1) returns index 0, while 0, negatives and numbers past the
     * last page give null.
     */
    public final Page getPage(int number) {
        if (number > pages.size() || number <= 0) {
            return null;
        }

        return pages.get(number - 1);
    }

    /**
     * Only right-to-left layouts are reversed, and then into a new list, e.g. pages 1, 2, 3 come
     * back as 3, 2, 1. Every other path returns the stored list itself, so a caller that modifies
     * it changes the layout.
     */
    public final List<Page> getPages(boolean reverse) {
        if (pages != null && !pages.isEmpty()) {
            if (!reverse)
                return pages;

            if (isRightToLeft()) {
                List<Page> result = new ArrayList<>();
                for (int i = pages.size() - 1; i >= 0; i--) {
                    result.add(pages.get(i));
                }

                return result;
            }

            return pages;
        }

        return pages;
    }

    /**
     * Keeps the first page of each run of equal section names plus every page with no section
     * name; sections A, A, "", B give pages 1, 3, 4. Right-to-left layouts insert at the front, so
     * the same input comes out as 4, 3, 1.
     */
    public final List<Page> getSectionPages() {
        String currentSection = "";
        LinkedList<Page> sectionPages = new LinkedList<>();
        for (Page page : getPages(false)) {
            if (page.sectionName == null || page.sectionName.length() == 0) {
                if (isRightToLeft())
                    sectionPages.add(0, page);
                else
                    sectionPages.add(page);
            } else if (!currentSection.equals(page.sectionName)) {
                currentSection = page.sectionName;
                if (isRightToLeft())
                    sectionPages.add(0, page);
                else
                    sectionPages.add(page);
            }
        }
        return sectionPages;
    }

    public Issue getSource() {
        return source;
    }

    public Issue getIssue() {
        return getSource();
    }

    /** The issue this layout belongs to, which also names its publication. */
    public Issue getPublication() {
        return getSource();
    }

    public Issue getNewspaper() {
        return getSource();
    }

    /** The articles shown in the feeds, in page order. */
    public List<Article> getDisplayArticles() {
        return getArticles();
    }

    public List<String> getArticleIds() {
        return getArticleKeys();
    }

    /** The next batch of at most 40 article keys from offset, as requested from the service. */
    public List<String> getIdBatch(int offset) {
        return getArticleKeyPage(offset);
    }

    public Article getArticle(String key) {
        return findArticle(key);
    }

    /**
     * Same as load, including its null result.
     */
    public static IssueLayout create(Issue issue) {
        return load(issue);
    }

    public boolean isRightToLeft() {
        return rightToLeft;
    }

    @Override
    public final String toString() {
        return "IssueLayout{" +
                "mPages=" + pages.size() +
                ", mIsRightToLeft=" + rightToLeft +
                ", mArticlesUUIDMap=" + articlesUuidMap.keySet() +
                ", mArticles=" + (articles != null ? articles.size() : "null") +
                ", mArticleLongKeys=" + articleKeys +
                ", mPageSets=" + (pageSets != null ? pageSets.size() : "null") +
                '}';
    }

    /**
     * Starts an asynchronous fetch of this issue's page sets and returns at once; mCallback may be
     * null, as fetchPageSets passes.
     */
    public final Disposable requestPageSets(final Runnable mCallback) {

        // The service is looked up by the issue's service name through the app container, so the
        // container must already exist.
        Service service = AppContainer.getExistingInstance().getServiceManager().getService(getSource().getServiceName());

        String fetchUrlPattern = "v1/issues/%s/pagesets";
        // For an issue code X1 the request path is "v1/issues/X1/pagesets".
        String url = String.format(fetchUrlPattern, getSource().getIssueCode());

        // The GET response is mapped by PageSetsParser.parser and a failure is replaced by
        // PageSetsParser.errorHandler's value. The work runs on the io scheduler, and the result
        // goes to a PageSetsConsumer built with this layout, the callback and 0. The returned
        // Disposable lets the caller cancel the request.
        return new LocaleFormatter(service, url)
                .get()
                .map(PageSetsParser.parser)
                .onErrorReturn(PageSetsParser.errorHandler)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new PageSetsConsumer(this, mCallback, 0), IntUtils.ERROR_CONSUMER);
    }

}
