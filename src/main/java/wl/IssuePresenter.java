/*
 * Drives the radio through the sections and articles of one issue. The constructor picks the
 * on-device or streamed fetch, and a callback completes the loaded ReadingSession. That callback
 * sets its service and language name, may move the position to a requested article, and publishes
 * it on issueSubject; on failure an empty session is stored and the error is passed to
 * issueSubject. Navigation methods move the session position, where articleIndex is the section
 * and issueIndex the article within it, then dispatch the new current article with a transition
 * naming the move. saveState writes that position to the newspaper_radio table.
 */
package wl;

import timber.log.Timber;
import app.di.AppContainer;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

import io.reactivex.Single;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import op.RadioTransition;

import app.catalog.loader.IndexedCatalogConsumer;
import app.catalog.loader.IndexedMappingConsumer;


import ql.ArticleTransition;
import ql.RadioTransitionAdvance;
import ql.RadioTransitionEnd;
import ql.RadioTransitionNextSection;
import ql.RadioTransitionNone;
import ql.RadioTransitionPreviousArticle;
import ql.RadioTransitionPreviousSection;

import rf.CatalogRepository;

import reader.state.ArticleInfo;
import reader.state.ArticleSection;
import reader.state.RadioPreconditions;
import reader.state.ReadingSession;

import kotlin.jvm.functions.Function1;

import radio.RadioIssueRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.issue2.Issue;

import xl.RadioDatabase;

public final class IssuePresenter extends BasePresenter
{
    /**
     * Null when the issue is known only by cid and date; isAvailable then reports false, so the
     * radio fetch by cid and date is used.
     */
    public final Issue publication;
    public final RadioPreconditions openArgs;
    public final Date issueDate;
    /**
     * Set only after a successful load; the methods that check it return quietly, or return null
     * or empty, instead of throwing before that.
     */
    public final AtomicBoolean loaded;
    public final String cid;
    public final Service service;
    public final String title;
    /**
     * Assigned only by the load callbacks; until then most accessors throw the
     * uninitialized-property exception.
     */
    public ReadingSession issue;

    public IssuePresenter(Issue business, Service service, RadioIssueRepository radioIssueRepository, String message, String cid, Date sourceId, RadioPreconditions openArgs) {
        super();
        this.loaded = new AtomicBoolean(false);
        Intrinsics.checkNotNullParameter(radioIssueRepository, "repository");
        this.publication = business;
        this.service = service;
        this.title = message;
        this.cid = cid;
        this.issueDate = sourceId;
        this.openArgs = openArgs;
        // isAvailable() reads publication, so publication must be assigned above this line. For
        // example, with the setting on and a publication given, fetchIssue is used; otherwise
        // fetchRadioIssue is used with cid and date.
        Single singleValue = this.isAvailable() ? radioIssueRepository.fetchIssue(business, service) : radioIssueRepository.fetchRadioIssue(cid, sourceId, service);
        CompositeDisposable mapLister = this.disposables;
        final class IssueLoadedCallback extends Lambda implements Function1 {
            IssueLoadedCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                ReadingSession session = (ReadingSession) p0;
                // The session keeps the service so saveState can key its database row by the
                // service id.
                session.service = IssuePresenter.this.service;
                Issue publication1 = IssuePresenter.this.publication;
                if (publication1 != null) {
                    publication1.getLanguage();
                }
                CatalogRepository catalog = AppContainer.getExistingInstance().getCatalogRepository();
                Issue publication2 = IssuePresenter.this.publication;
                String publicationCid;
                // A missing publication or cid becomes an empty cid for the catalog lookup.
                if (publication2 == null || (publicationCid = publication2.getCid()) == null) {
                    publicationCid = "";
                }
                Publication2 found = catalog.findPublication(null, publicationCid);
                String language;
                // The catalog entry's language wins and the publication's own language is the
                // fallback; with neither, the name stays null.
                if (found == null || (language = found.language) == null) {
                    Issue publication3 = IssuePresenter.this.publication;
                    if (publication3 != null) {
                        language = publication3.getLanguage();
                    } else {
                        language = null;
                    }
                }
                // issueName holds this language, and getTitle returns it when no title was given.
                session.issueName = language;
                IssuePresenter.this.issue = session;
                // From here on, getTitle, getSections, previousSection and advance work with the
                // session.
                IssuePresenter.this.loaded.set(true);
                RadioPreconditions args = IssuePresenter.this.openArgs;
                if (args != null) {
                    // A non-empty jumpToArticle takes priority, and jumpToPage is consulted only
                    // otherwise.
                    if (!TextUtils.isEmpty(args.jumpToArticle)) {
                        // Jump to the first article whose identifiers match the requested one
                        String articleId = args.jumpToArticle;
                        if (articleId != null) {
                            // getIssueCount() is the last section index, hence the +1; for
                            // example, a count of 2 searches sections 0, 1 and 2. getLastPageIndex
                            // below works the same way for articles.
                            int sectionCount = session.getIssueCount() + 1;
                            search:
                            for (int section = 0; section < sectionCount; section++) {
                                int articleCount = session.getLastPageIndex(section) + 1;
                                for (int article = 0; article < articleCount; article++) {
                                    ArticleInfo info = session.getArticle(section, article);
                                    // The requested id is compared case-insensitively with four
                                    // identifiers; a null ArticleInfo or a null field never
                                    // matches.
                                    if (StringsKt.equals(articleId, info != null ? info.articleIdLong : null, true)
                                            || StringsKt.equals(articleId, info != null ? info.articleKey : null, true)
                                            || StringsKt.equals(articleId, info != null ? info.articleId : null, true)
                                            || StringsKt.equals(articleId, info != null ? info.regionId : null, true)) {
                                        // The first match sets the section into articleIndex and
                                        // the article into issueIndex and stops both loops; with
                                        // no match, the position stays as loaded.
                                        session.articleIndex = section;
                                        session.issueIndex = article;
                                        break search;
                                    }
                                }
                            }
                        }
                    } else {
                        // Jump to the first article with the requested number
                        int articleNumber = args.jumpToPage;
                        // Numbers of 0 or below mean no jump.
                        if (articleNumber > 0) {
                            int sectionCount = session.getIssueCount() + 1;
                            search:
                            for (int section = 0; section < sectionCount; section++) {
                                int articleCount = session.getLastPageIndex(section) + 1;
                                for (int article = 0; article < articleCount; article++) {
                                    ArticleInfo info = session.getArticle(section, article);
                                    // The first article, section by section, whose pageNumber
                                    // equals the request wins.
                                    if (info != null && info.pageNumber == articleNumber) {
                                        session.articleIndex = section;
                                        session.issueIndex = article;
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                }
                // The title source is the publication's own title, or the title of the catalog
                // entry found by cid when there is no publication.
                Issue publication4 = IssuePresenter.this.publication;
                if (publication4 == null) {
                    Publication2 byCid = AppContainer.getExistingInstance().getCatalogRepository().findPublication(null, IssuePresenter.this.cid);
                    formatTitle(IssuePresenter.this, session, byCid != null ? byCid.title : null, IssuePresenter.this.issueDate);
                } else {
                    formatTitle(IssuePresenter.this, session, publication4.getTitle(), IssuePresenter.this.issueDate);
                }
                // Published last, so subscribers receive the session with its final position and
                // name.
                IssuePresenter.this.issueSubject.onNext(session);
                return Unit.INSTANCE;
            }
        }
        Function1 mapper = new IssueLoadedCallback();
        final class IssueFailedCallback extends Lambda implements Function1 {
            IssueFailedCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                // An empty session lets later accessors read it instead of throwing, while loaded
                // stays false.
                IssuePresenter.this.issue = new ReadingSession();
                // The error terminates issueSubject, so no later item can be published on it.
                IssuePresenter.this.issueSubject.onError((Throwable) p0);
                return Unit.INSTANCE;
            }
        }
        Function1 failureCallback = new IssueFailedCallback();
        ConsumerSingleObserver mappingListener = new ConsumerSingleObserver<>(new IndexedMappingConsumer(mapper, 14), new IndexedCatalogConsumer(failureCallback, 11));
        singleValue.subscribe(mappingListener);
        // Added to the base disposables so the load is disposed along with them.
        mapLister.add(mappingListener);
    }

    @Override
    public final String getTitle() {
        // A title given to the constructor wins. Otherwise the loaded session's issueName is used,
        // or an empty string before loading.
        String defaultTitle = this.title;
        if (defaultTitle == null) {
            String empty = "";
            if (this.loaded.get()) {
                ReadingSession issue = this.issue;
                if (issue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("issue");
                    throw null;
                }
                defaultTitle = issue.issueName;
            } else {
                defaultTitle = empty;
            }
            // Throws when the loaded issueName is null.
            Intrinsics.checkNotNull(defaultTitle);
        }
        return defaultTitle;
    }

    public static final void formatTitle(IssuePresenter issuePresenter, ReadingSession issue1, String title, Date date) {
        Objects.requireNonNull(issuePresenter);
        if (issue1 != null) {
            Object[] arr = new Object[2];
            Object obj = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            arr[0] = title;
            Object here = ((SimpleDateFormat)obj).format(date);
            arr[1] = here;
            String.format("%1$s (%2$s)", arr);
        }
    }

    @Override
    public final int getArticleIndex() {
        // Returns the article position within the current section, and throws before a session
        // exists.
        ReadingSession issue = this.issue;
        if (issue != null) {
            return issue.issueIndex;
        }
        Intrinsics.throwUninitializedPropertyAccessException("issue");
        throw null;
    }

    @Override
    public final List<ArticleInfo> getSectionArticles(int n) {
        List list2 = null;
        ReadingSession aList = this.issue;
        if (aList != null) {
            // issues holds the sections; a null entry at n yields null.
            ArticleSection list = (ArticleSection)aList.issues.get(n);
            if (list != null) {
                return list.articles;
            }
            return list2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("issue");
        throw null;
    }

    @Override
    public final int getSectionIndex() {
        ReadingSession issue = this.issue;
        if (issue != null) {
            return issue.articleIndex;
        }
        Intrinsics.throwUninitializedPropertyAccessException("issue");
        throw null;
    }

    @Override
    public final List<ArticleSection> getSections() {
        List list = null;
        // Returns null before loading instead of throwing.
        if (this.loaded.get()) {
            ReadingSession issue = this.issue;
            if (issue != null) {
                return issue.issues;
            }
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        return list;
    }

    @Override
    public final boolean isAvailable() {
        // True only when the user setting is on and a publication was given; the constructor uses
        // this to choose the fetch.
        return AppContainer.getExistingInstance().getUserSettings().isEnabled() && this.publication != null;
    }

    @Override
    public final void setSection(int integer) {
        ReadingSession issue = this.issue;
        if (issue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        // Reselecting the current section while on its first article does nothing, while
        // reselecting it from a later article rewinds to its first article.
        if (integer == issue.articleIndex && issue.issueIndex == 0) {
            return;
        }
        // Only a higher index counts as forward. For example, from section 2, setSection(1)
        // dispatches PreviousSection, and so does setSection(2) when on article 3, since 2 is not
        // greater than 2.
        RadioTransition transition = integer > issue.articleIndex
                ? RadioTransitionNextSection.INSTANCE : RadioTransitionPreviousSection.INSTANCE;
        issue.issueIndex = 0;
        issue.articleIndex = integer;
        ArticleInfo currentArticle = issue.getCurrentArticle();
        Intrinsics.checkNotNullExpressionValue(currentArticle, "getCurrentArticle(...)");
        this.dispatch(new ArticleTransition(currentArticle, transition));
    }

    @Override
    public final void nextArticle() {
        ReadingSession issue = this.issue;
        if (issue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        // At the last article of the last section, a next request dispatches the End transition,
        // which the base presenter maps to STOPPED, instead of moving.
        if (issue.articleIndex == issue.getIssueCount() && issue.issueIndex == issue.getLastPageIndex(issue.articleIndex)) {
            ArticleInfo currentArticle = issue.getCurrentArticle();
            Intrinsics.checkNotNullExpressionValue(currentArticle, "getCurrentArticle(...)");
            this.dispatch(new ArticleTransition(currentArticle, RadioTransitionEnd.INSTANCE));
        } else {
            // advance(false) moves one article forward, wrapping into the next section.
            advance(false);
        }
    }

    @Override
    public final void nextSection() {
        ReadingSession issue = this.issue;
        // Ignored before loading and when already in the last section.
        if (issue != null && issue.articleIndex != issue.getIssueCount()) {
            issue.issueIndex = 0;
            issue.articleIndex++;
            ArticleInfo currentArticle = issue.getCurrentArticle();
            Intrinsics.checkNotNullExpressionValue(currentArticle, "getCurrentArticle(...)");
            this.dispatch(new ArticleTransition(currentArticle, RadioTransitionNextSection.INSTANCE));
        }
    }

    @Override
    public final void previousArticle() {
        ReadingSession issue = this.issue;
        if (issue == null) {
            return;
        }
        int lastPageIndex = issue.articleIndex;
        // Nothing happens at the very first article of the issue.
        if (lastPageIndex == 0 && issue.issueIndex == 0) {
            return;
        }
        int i2 = issue.issueIndex;
        // From a section's first article, the position steps back to the last article of the
        // previous section. For example, at section 2 article 0, with section 1 ending at index 4,
        // it becomes section 1 article 4.
        if (i2 == 0) {
            lastPageIndex--;
            issue.articleIndex = lastPageIndex;
            issue.issueIndex = issue.getLastPageIndex(lastPageIndex);
        }
        else {
            issue.issueIndex = i2 - 1;
        }
        ArticleInfo currentArticle = issue.getCurrentArticle();
        Intrinsics.checkNotNullExpressionValue(currentArticle, "getCurrentArticle(...)");
        this.dispatch(new ArticleTransition(currentArticle, RadioTransitionPreviousArticle.INSTANCE));
    }

    @Override
    public final void previousSection() {
        // Unlike nextArticle and setSection, this returns quietly before loading.
        if (!this.loaded.get()) {
            return;
        }
        ReadingSession issue = this.issue;
        if (issue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        int section = issue.articleIndex;
        if (section == 0) {
            return;
        }
        // Always lands on the first article of the previous section.
        issue.issueIndex = 0;
        issue.articleIndex = section - 1;
        ArticleInfo currentArticle = issue.getCurrentArticle();
        Intrinsics.checkNotNullExpressionValue(currentArticle, "getCurrentArticle(...)");
        this.dispatch(new ArticleTransition(currentArticle, RadioTransitionPreviousSection.INSTANCE));
    }

    @Override
    public void saveState() {
        // Skipped when there is no session or the session has no service.
        ReadingSession saveState = this.issue;
        if (saveState != null) {
            Service sessionService = saveState.service;
            if (sessionService != null) {
                long id = sessionService.id;
                // The query result decides update versus insert: when a row already exists for
                // this service and issue it is updated, otherwise a new row is inserted.
                Cursor c = RadioDatabase.query(id, saveState);
                if (c != null) {
                    if (c.getCount() > 0) {
                        ContentValues values = new ContentValues();
                        // current_article takes issueIndex and current_section takes articleIndex,
                        // matching how the navigation uses the two fields.
                        values.put("current_article", Integer.valueOf(saveState.issueIndex));
                        values.put("current_section", Integer.valueOf(saveState.articleIndex));
                        // bookmarks is stored in its toString form.
                        values.put("opened_articles", saveState.bookmarks.toString());
                        SQLiteDatabase sQLiteDatabase = AppContainer.getExistingInstance().databaseHelper.getDatabase();
                        if (sQLiteDatabase != null) {
                            try {
                                // Database errors are logged and not rethrown.
                                sQLiteDatabase.update("newspaper_radio", values, "SERVICE_ID=? AND ISSUE_ID=?", new String[] { String.valueOf(id), saveState.issueKey });
                            }
                            catch (Exception e) {
                                Timber.Forest.e(e);
                            }
                        }
                    }
                    else {
                        ContentValues values = new ContentValues();
                        values.put("service_id", Long.valueOf(id));
                        values.put("issue_id", saveState.issueKey);
                        values.put("current_article", Integer.valueOf(saveState.issueIndex));
                        values.put("current_section", Integer.valueOf(saveState.articleIndex));
                        values.put("opened_articles", saveState.bookmarks.toString());
                        SQLiteDatabase sQLiteDatabase2 = AppContainer.getExistingInstance().databaseHelper.getDatabase();
                        if (sQLiteDatabase2 != null) {
                            try {
                                sQLiteDatabase2.insert("newspaper_radio", null, values);
                            }
                            catch (Exception e2) {
                                Timber.Forest.e(e2);
                            }
                        }
                    }
                    // The cursor is closed after either branch.
                    c.close();
                }
            }
        }
    }

    @Override
    public final void share() {
        ArticleInfo currentArticle;
        ReadingSession issue = this.issue;
        if (issue != null) {
            currentArticle = issue.getCurrentArticle();
            Intrinsics.checkNotNullExpressionValue(currentArticle, "getCurrentArticle(...)");
            // Re-dispatches the current article without moving, which reloads its picture and
            // re-emits its playback event.
            this.dispatch(new ArticleTransition(currentArticle, RadioTransitionNone.INSTANCE));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
    }

    @Override
    public final void autoAdvance() {
        // Runs when a track completes and moves just like a next request, but at the very end it
        // stays silent instead of dispatching End.
        advance(true);
    }

    public final void advance(final boolean auto) {
        // Does nothing until the session is loaded, and nothing at the last article of the last
        // section.
        if (this.loaded.get()) {
            ReadingSession issue = this.issue;
            if (issue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            if (issue.articleIndex == issue.getIssueCount() && issue.issueIndex == issue.getLastPageIndex(issue.articleIndex)) {
                return;
            }
            // Past a section's last article the position wraps to article 0 of the next section.
            // For example, at section 0 article 3, with last index 3, it becomes section 1 article
            // 0.
            if (issue.issueIndex == issue.getLastPageIndex(issue.articleIndex)) {
                issue.issueIndex = 0;
                issue.articleIndex++;
            }
            else {
                issue.issueIndex++;
            }
            ArticleInfo currentArticle = issue.getCurrentArticle();
            Intrinsics.checkNotNullExpressionValue(currentArticle, "getCurrentArticle(...)");
            this.dispatch(new ArticleTransition(currentArticle, RadioTransitionAdvance.INSTANCE));
        }
    }
}
