/*
 * Builds system share intents and creates bookmark direct links through the service, wrapping link
 * requests in a progress dialog and showing failures through SwitchConsumer mode 0. openSharedLink
 * is the entry point for a shared JSON payload: it reads an article, issue, page set, page number
 * and comment from it, then shares a link already present, requests a page set, fetches a comment
 * direct link, or creates a page bookmark link that ArticleShareConsumer shares. The bookmark
 * helpers return their subscribed observer as a Disposable so callers can cancel the request.
 */
package app.sharing;

import app.di.AppContainer;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.analytics.customprofiles.ProfileListConsumer;
import com.evsanor.dravino.android.core.analytics.customprofiles.ProfileResultConsumer;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import app.handlers2.ErrorLogger;
import app.loading.ProgressDialogPresenter;
import app.analytics3.AnalyticsTracker;
import app.article.xml.ArticleParser;
import app.catalog6.ArticleReportApi;
import app.catalog6.PageSetApi;
import app.catalog6.ResultMapper;
import app.catalog6.ServiceConfigMapper;
import app.catalog6.UrlListParser;
import app.issue.Article;
import app.issue.Issue;
import app.issue.IssueLayout;
import app.json.JsonUtils;
import social.gift.ArticleItem;

import logging.Log2;

import app.util.StringConcat;

import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;

import androidx.core.app.ShareCompat;

public final class SharingHelper {

    /**
     * The subject is the article's title block text (empty when there is none), else the issue
     * title and date, else the text itself. The body is the text, prefixed with the issue title,
     * date and a blank line whenever an issue is known.
     */
    public static void shareArticle(Activity activity, Article article, Issue issue, String str) {
        String str2;
        String str3 = "";
        String str4 = "";
        if (article != null) {
            if (article.getTitleBlock(true) != null) {
                str4 = article.getTitleBlock(true).text;
            }
            str2 = str4;
        } else if (issue != null) {
            // This subject date uses the fixed pattern "MMM d yyyy" in the default locale:
            // abbreviated month, day without padding, four-digit year.
            str2 = String.format("%s %s", new Object[]{issue.getTitle(), new SimpleDateFormat("MMM d yyyy", Locale.getDefault()).format(issue.getDate())});
        } else {
            str2 = str;
        }
        // An article passed without an issue borrows its own issue info for the body prefix; the
        // subject was already chosen, so it still comes from the article.
        if (article != null && issue == null) {
            issue = article.issueInfo;
        }
        if (issue != null) {
            // The body date uses a format string from resources, so it can differ from the subject
            // date format.
            str3 = issue.getTitle() + " " + issue.formatDate(activity.getString(R.string.date_format_1), Locale.getDefault()) + "\n\n";
        }
        ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(activity);
        builder.setText(StringConcat.concat(str3, str));
        builder.setSubject(str2);
        builder.setType("text/plain");
        builder.setChooserTitle(activity.getString(R.string.system_sharing));
        builder.startChooser();
    }

    /**
     * Picks the link source by priority: the article's direct link, the given page set item's
     * link, an empty string when there is no issue or publication, a page set from the publication
     * layout that matches the page numbers, and finally pages fetched for the issue. The page
     * number set is read only in the last two cases.
     */
    public static Single<String> createBookmark(Activity activity, Service service, Article article, Issue issue, ArticleItem articleItem, Set<Integer> set) {
        Single s;
        if (article != null) {
            s = new LocaleFormatter(service, String.format("v1/articles/%s/directlink/", new Object[]{article.getHeadline()})).execute().map(UrlListParser.urlParser);
        } else if (articleItem != null) {
            s = PageSetApi.getPageSetDirectLink(articleItem.id, service).map(UrlListParser.urlParser);
        } else if (issue == null || issue.getPublication() == null) {
            s = Single.just("");
        } else {
            app.issue2.Issue publication = issue.getPublication();
            IssueLayout layout = publication.layout;
            // With no layout, or no page set matching the pages, the fetch-by-pages path below is
            // used.
            ArticleItem pageSet = layout != null ? layout.findPageSet(set) : null;
            if (pageSet != null) {
                s = PageSetApi.getPageSetDirectLink(pageSet.id, service).map(UrlListParser.urlParser);
            } else {
                s = PageSetApi.fetchPagesForIssue(service, issue.getId2(), set).flatMap((io.reactivex.functions.Function) new ResultMapper(service, 0)).map(UrlListParser.urlParser).map(new ServiceConfigMapper(publication, 0));
            }
        }
        // Results move to the main thread before the progress dialog and error handler see them;
        // doOnError shows the error dialog but still passes the error on to the subscriber.
        return s.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(new ProgressDialogPresenter<>(activity, R.string.creating_bookmark)).doOnError(new SwitchConsumer(activity, 0));
    }

    /**
     * Records a content view: an article by slug, an issue by the display id of the publication
     * found for its code, or by the code itself when no publication matches. Nothing is tracked
     * when both are null.
     */
    public static void reportSource(Article article, Issue issue) {
        if (article != null) {
            AppContainer.getExistingInstance().cacheHelper.trackContentView(AnalyticsTracker.ContentType.Article, article.getSlug());
        } else if (issue != null) {
            Publication2 publication = AppContainer.getExistingInstance().getBookmarkService().findPublication(null, issue.getCode());
            if (publication != null) {
                AppContainer.getExistingInstance().cacheHelper.trackContentView(AnalyticsTracker.ContentType.Issue, publication.getDisplayCid());
            } else {
                AppContainer.getExistingInstance().cacheHelper.trackContentView(AnalyticsTracker.ContentType.Issue, issue.getCode());
            }
        }
    }

    /**
     * The article must be non-null, since its own issue info is read here; createBookmark then
     * takes the article branch. The link goes to ProfileResultConsumer, and errors reach RxJava's
     * ON_ERROR_MISSING handler after the dialog is shown.
     */
    public static io.reactivex.disposables.Disposable bookmarkArticle(Activity activity, Service service, Article article) {
        Single single = createBookmark(activity, service, article, article.issueInfo, null, null);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ProfileResultConsumer(article, activity, 1), Functions.ON_ERROR_MISSING);
        single.subscribe(observer);
        return observer;
    }

    /**
     * The created link is handed to ArticleShareConsumer, which shares it and records the view.
     */
    public static io.reactivex.disposables.Disposable bookmarkPages(Activity activity, Service service, Article article, Issue issue, Set<Integer> set) {
        Single single = createBookmark(activity, service, article, issue, null, set);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ArticleShareConsumer(activity, article, issue), Functions.ON_ERROR_MISSING);
        single.subscribe(observer);
        return observer;
    }

    /**
     * Requests the page set with the item's own service; unlike createBookmark, the progress
     * dialog is composed before observeOn, and errors go to ErrorLogger with no error dialog.
     */
    public static io.reactivex.disposables.Disposable bookmarkPageSet(Activity activity, ArticleItem articleItem) {
        Single single = PageSetApi.getPageSet(articleItem.service, articleItem.id).compose(new ProgressDialogPresenter<>(activity)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ProfileListConsumer(activity, articleItem, 1), ErrorLogger.defaultInstance);
        single.subscribe(observer);
        return observer;
    }

    @SuppressLint("CheckResult")
    public static void openSharedLink(Activity activity, Service service, String str) {
        Article article;
        int i = 1;
        // With guest sharing off and no service, or when the user is not registered, the sign-in
        // screen is shown and the payload is not read.
        if ((!AppContainer.getExistingInstance().getAppConfiguration().features.guestSharing && service == null) || !service.isRegisteredUser()) {
            AppContainer.getExistingInstance().getNavigationController().showSignIn(activity);
            return;
        }
        // Gson throws if the text is malformed or is not a JSON object, and that is not caught
        // here.
        JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
        JsonElement jsonElement = asJsonObject.get("article");
        Issue issue = null;
        if (jsonElement == null || asJsonObject.get("article").isJsonNull()) {
            // A shared page set is opened directly instead of being resolved to an issue
            if (!(asJsonObject.get("pageSet") == null || asJsonObject.get("pageSet").isJsonNull())) {
                // A page set whose id can't be read is logged, and handling falls through as if
                // only an issue were given.
                try {
                    JsonObject asJsonObject2 = asJsonObject.get("pageSet").getAsJsonObject();
                    bookmarkPageSet(activity, new ArticleItem(asJsonObject2.get("id").getAsString(), service));
                    return;
                } catch (Exception e) {
                    Log2.error(e);
                }
            }
            article = null;
        } else {
            try {
                // A malformed article is logged and treated as absent, so the issue and page can
                // still be shared.
                article = ArticleParser.parseArticle(asJsonObject.getAsJsonObject("article"));
            } catch (Throwable th) {
                Log2.error(th);
                article = null;
            }
        }
        JsonElement jsonElement2 = asJsonObject.get("issue");
        if (!(jsonElement2 == null || jsonElement2.isJsonNull())) {
            // An issue object is read by Issue.fromJson, with its page taken from "page" or "Page"
            // and defaulting to 1. For a string issue, its first four characters are looked up as
            // the publication code to supply a title.
            if (jsonElement2.isJsonObject()) {
                JsonObject asJsonObject3 = jsonElement2.getAsJsonObject();
                issue = Issue.fromJson(asJsonObject3);
                if (asJsonObject3.has("page")) {
                    i = asJsonObject3.get("page").getAsInt();
                } else {
                    i = asJsonObject3.has("Page") ? asJsonObject3.get("Page").getAsInt() : 1;
                }
            } else if (jsonElement2.isJsonPrimitive()) {
                String asString = jsonElement2.getAsString();
                Publication2 publication = AppContainer.getExistingInstance().getBookmarkService().findPublication(null, asString.substring(0, 4));
                issue = new Issue(asString, publication != null ? publication.title : "");
            }
        }
        // A top-level page overrides any page from the issue object; for example, issue page 3
        // with top-level page 5 gives page 5.
        if (asJsonObject.has("page") && asJsonObject.get("page").isJsonPrimitive()) {
            i = asJsonObject.get("page").getAsInt();
        }
        // Without a comment object, a ready link is shared directly and reported; otherwise a
        // bookmark for the single page i is created and then shared.
        if (!asJsonObject.has("comment") || !asJsonObject.get("comment").isJsonObject()) {
            if (asJsonObject.has("link")) {
                shareArticle(activity, article, issue, asJsonObject.getAsJsonPrimitive("link").getAsString());
                reportSource(article, issue);
                return;
            }
            bookmarkPages(activity, service, article, issue, new SinglePageSet(i));
            return;
        }
        // A comment's direct link is requested with the values found by JsonUtils.getString at
        // "article.ArticleId" and "comment.commentKey", then shared together with the comment
        // text.
        ArticleReportApi.getDirectLink(service, JsonUtils.getString(asJsonObject, "article.ArticleId"), JsonUtils.getString(asJsonObject, "comment.commentKey")).subscribe(new ConsumerSingleObserver<>(new CommentShareConsumer(activity, asJsonObject), Functions.ON_ERROR_MISSING));
    }

    /**
     * Shares the text as it is, with an empty subject and no issue prefix, unlike shareArticle.
     */
    public static void shareText(Activity activity, String str) {
        ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(activity);
        builder.setText(str);
        builder.setSubject("");
        builder.setType("text/plain");
        builder.setChooserTitle(activity.getString(R.string.system_sharing));
        builder.startChooser();
    }
}
