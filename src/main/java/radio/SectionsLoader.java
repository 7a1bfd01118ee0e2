/*
 * Builds a ReadingSession for an issue as a Callable. It loads the issue's layout when missing and
 * records a PageRange for every page. It then groups the articles of pages that have any into
 * ArticleSections keyed by page section name, in the order each name first appears. The sections
 * fill the session's issues list, and the call throws when none result.
 */
package radio;

import android.util.SparseArray;

import com.evsanor.dravino.android.core.Service;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.issue.Article;
import app.issue.IssueLayout;
import app.issue.Page;
import app.issue.PageRect;

import reader.state.ArticleInfo;
import reader.state.ArticleSection;
import reader.state.PageRange;
import reader.state.ReadingSession;

import social.gift.Bootstrap;

import kotlin.jvm.internal.Intrinsics;

import app.issue2.Issue;

public final class SectionsLoader implements Callable {
    public final Issue issue;
    public final Service service;

    @Override
    public final Object call() {
        Issue issue = this.issue;
        Service service = this.service;

        // The layout is loaded once and stored on the issue, so later calls reuse it; a null issue
        // skips this and ends in the No data exception.
        if ((issue != null ? issue.layout : null) == null && issue != null) {
            issue.layout = IssueLayout.load(issue);
        }

        ReadingSession readingSession = new ReadingSession();
        readingSession.issueKey = issue != null ? issue.getIssueCode() : null;
        readingSession.service = service;
        readingSession.issueId = "";
        // The LinkedHashMap keeps sections in the order their names are first met, and that order
        // carries into session.issues.
        Map groupedSections = new LinkedHashMap();
        if (issue != null && issue.layout != null) {
            List pages = issue.layout.getPages(false);
            if (pages != null) {
                List pagesWithArticles = new ArrayList();
                // getPages must return an ArrayList here, because any other List type fails this
                // cast.
                Iterator it = ((ArrayList) pages).iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    Page page = (Page) next;
                    SparseArray pageRanges = readingSession.pageRanges;

                    int number = page.number;
                    String pageId = String.valueOf(number);
                    String name = page.pageName;
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    PageRect size = page.size;
                    int width = size.width;
                    int height = size.height;
                    // Every page gets a PageRange keyed by its number, whether or not it has
                    // articles; a repeated number replaces the earlier entry, and page.size must
                    // not be null.
                    pageRanges.put(number, new PageRange(pageId, name, width, height));
                    Collection collection = page.articles;
                    // Pages whose article list is null or empty are left out of the grouping.
                    if (!(collection == null || collection.isEmpty())) {
                        pagesWithArticles.add(next);
                    }
                }

                for (Page page : (ArrayList<Page>) pagesWithArticles) {
                    List list = new ArrayList();
                    // The section is looked up before this page is added, so on the first page of
                    // a section it is null and those articles get a null byline, while later pages
                    // of the same section get its name.
                    ArticleSection articleSection = (ArticleSection) groupedSections.get(page.sectionName);
                    Iterable iterable = page.articles;
                    Intrinsics.checkNotNullExpressionValue(iterable, "getArticles(...)");

                    // The collection's size becomes the initial capacity, with 10 used when the
                    // iterable is not a Collection.
                    int articleCount = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                    ArrayList arrayList = new ArrayList(articleCount);
                    Iterator it2 = iterable.iterator();
                    while (it2.hasNext()) {
                        Article article = (Article) it2.next();
                        // The Bootstrap value is read once per article; its name, or null when
                        // there is no value, goes into each ArticleInfo.
                        Bootstrap bootstrap = Bootstrap.getInstance().getValue();

                        String name = bootstrap != null ? bootstrap.name : null;
                        Intrinsics.checkNotNull(article);

                        ArticleInfo articleInfo = new ArticleInfo(name, article);
                        articleInfo.byline = articleSection != null ? articleSection.sectionName : null;
                        arrayList.add(articleInfo);
                    }

                    list.addAll(CollectionsKt.toList(arrayList));

                    if (list.size() > 0) {
                        if (articleSection == null) {
                            String sectionName = page.sectionName;
                            Intrinsics.checkNotNullExpressionValue(sectionName, "getSection(...)");
                            String sectionName2 = page.sectionName;
                            Intrinsics.checkNotNullExpressionValue(sectionName2, "getSection(...)");

                            // The first page with a given section name creates the section, with
                            // both the map key and the section name taken from page.sectionName.
                            ArticleSection articleSection2 = new ArticleSection(sectionName2, list);
                            groupedSections.put(sectionName, articleSection2);
                        } else {
                            // Later pages with the same name append their articles after the
                            // earlier ones, in page order.
                            articleSection.articles.addAll(list);
                        }
                    }
                }
            }
        }

        ArrayList issues = readingSession.issues;
        Collection sections = groupedSections.values();
        Intrinsics.checkNotNullExpressionValue(sections, "<get-values>(...)");
        issues.addAll(sections);

        // This throws when no page has articles, including when the issue, its layout or its page
        // list is null; the exception reaches whoever runs the Callable.
        if (readingSession.issues.isEmpty()) {
            throw new RuntimeException("No data");
        }
        return readingSession;
    }

    /**
     * Either argument may be null: a null service is simply stored in the session, and a null
     * issue ends in the No data exception.
     */
    public SectionsLoader(Issue issue, Service service) {
        this.issue = issue;
        this.service = service;
    }
}
