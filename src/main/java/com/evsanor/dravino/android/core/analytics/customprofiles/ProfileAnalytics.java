/*
 * Sends reader events (page preview, page view, article preview and article detail) to every
 * analytics profile that applies to an issue or article. Each track method gets a stream of
 * ProfileEventTracker from getIssueProfiles or getArticleProfiles, which ProfileManager resolves
 * from its caches or the network. It then subscribes with a callback that calls track with an
 * event name and one placeholder pair, plus an error callback that only logs at debug level. The
 * returned Disposable is dropped, in line with the CheckResult lint suppression.
 */
package com.evsanor.dravino.android.core.analytics.customprofiles;

import android.annotation.SuppressLint;
import android.content.Context;

import app.account.details.CallbackConsumer;
import app.account.details.ForwardingConsumerA;
import app.account.details.ForwardingConsumerD;
import app.authorization.collect.SafeConsumer;
import app.books.remote.ResultAdapter;
import app.issue.Article;
import app.issue.Issue;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.FunctionReferenceImpl;

@SuppressLint("CheckResult")
public final class ProfileAnalytics {

    /**
     * One manager per instance, so its caches are shared by every track call made through this
     * object.
     */
    public final ProfileManager profileManager;

    public ProfileAnalytics(Context context) {

        this.profileManager = new ProfileManager(context);
    }

    /**
     * Sends pageview.preview with {page} set to the decimal page number, so page 12 gives "12". A
     * null issue is rejected before any work is done.
     */
    public final void trackPagePreview(final int page, Issue issue) {
        Intrinsics.checkNotNullParameter(issue, "issue");
        final Issue target = issue;
        Observable observerOnIssue = getIssueProfiles(target);

        // A local class that captures page and target and is invoked once for each tracker the
        // stream emits.
        final class PagePreviewTracker extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p1) {
                ProfileEventTracker eventTracker = (ProfileEventTracker) p1;
                int localPage = page;
                Issue localIssue = target;
                Objects.requireNonNull(eventTracker);
                Intrinsics.checkNotNullParameter(localIssue, "issue");

                String pageNumber = String.valueOf(localPage);
                eventTracker.track("pageview.preview", localIssue, new Pair<>("{page}", pageNumber));
                return Unit.INSTANCE;
            }

            PagePreviewTracker() {
                super(1);
            }
        }

        Function1 ec1 = new PagePreviewTracker();
        Function1 ec2 = new PagePreviewErrorHandler(Timber.Forest);

        // ResultAdapter and ForwardingConsumerD adapt the Kotlin functions to the consumer slots
        // of subscribe. The empty action and empty subscription consumer mean completion and start
        // need no handling.
        ResultAdapter next = new ResultAdapter(ec1, 1);
        ForwardingConsumerD error = new ForwardingConsumerD(ec2, 1);
        observerOnIssue.subscribe(next, error, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    /**
     * Sends "pageview" to every profile tracker of the issue when the reader shows a page, with
     * {page} as the decimal page number. Errors are only logged.
     */
    public final void trackPageView(final int page, Issue issue) {
        Intrinsics.checkNotNullParameter(issue, "issue");
        final Issue target = issue;
        final String pageNumber = String.valueOf(page);
        // The same flow as trackPagePreview in lambda form. The page string is built once and
        // shared by every tracker.
        getIssueProfiles(target).subscribe(
                eventTracker -> eventTracker.track("pageview", target, new Pair<>("{page}", pageNumber)),
                error -> Timber.Forest.d(error));
    }

    /**
     * Logs page preview errors at debug level through the bound Timber.Forest receiver.
     */
    public static final class PagePreviewErrorHandler extends FunctionReferenceImpl implements Function1 {
        @Override
        public final Object invoke(Object p1) {
            Throwable throwable = (Throwable) p1;
            ((Timber.Forest) receiver).d(throwable);
            return Unit.INSTANCE;
        }

        public PagePreviewErrorHandler(Object obj) {
            super(1, obj, Timber.Forest.class, "e", "e(Ljava/lang/Throwable;)V", 0);
        }
    }

    /**
     * ProfileManager yields one list of profiles for the issue. That list is flattened through
     * ResponseMapper.listInstance, and each element is resolved into a ProfileEventTracker by
     * DispatchingMapper bound to the same manager. A failed list fetch reaches this method as an
     * empty list, not as an error.
     */
    public final Observable<ProfileEventTracker> getIssueProfiles(Issue issue) {
        Intrinsics.checkNotNullParameter(issue, "issue");

        return this.profileManager
                .getIssueProfiles(issue)
                .toObservable()
                .flatMap(ResponseMapper.listInstance)
                .flatMap(new DispatchingMapper(this.profileManager, 0));
    }

    /**
     * Sends article.preview with {articleId} set to the article's display title. The issue passed
     * along may be null, in which case track leaves out {cid} and {date}.
     */
    public final void trackArticlePreview(Article article) {
        Article v = article;
        Observable observer = getArticleProfiles(v);

        final class ArticlePreviewTracker extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p1) {
                ProfileEventTracker event = (ProfileEventTracker) p1;
                Article article = v;
                Objects.requireNonNull(event);
                Intrinsics.checkNotNullParameter(article, "article");

                Issue issue = article.issueInfo;
                String articleId = article.getDisplayTitle();
                event.track("article.preview",
                        issue, new Pair<>("{articleId}", articleId));
                return Unit.INSTANCE;
            }

            ArticlePreviewTracker() {
                super(1);
            }
        }

        Function1 ec1 = new ArticlePreviewTracker();
        Function1 ec2 = new ArticlePreviewErrorHandler(Timber.Forest);

        // SafeConsumer and CallbackConsumer adapt the tracker and error functions to the consumer
        // slots of subscribe.
        SafeConsumer next = new SafeConsumer(ec1, 4);
        CallbackConsumer error = new CallbackConsumer(ec2, 1);
        observer.subscribe(next, error, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    /**
     * Logs article preview errors at debug level through the bound Timber.Forest receiver.
     */
    public static final class ArticlePreviewErrorHandler extends FunctionReferenceImpl implements Function1 {
        @Override
        public final Object invoke(Object p1) {
            Throwable throwable = (Throwable) p1;
            ((Timber.Forest) receiver).d(throwable);
            return Unit.INSTANCE;
        }

        public ArticlePreviewErrorHandler(Object obj) {
            super(1, obj, Timber.Forest.class, "e", "e(Ljava/lang/Throwable;)V", 0);
        }

    }

    /**
     * Works like trackArticlePreview but sends article.detailed and rejects a null article up
     * front.
     */
    public final void trackArticleDetailed(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
        Article v = article;
        Observable observer = getArticleProfiles(v);

        final class ArticleDetailedTracker extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p1) {
                ProfileEventTracker event = (ProfileEventTracker) p1;
                Article article = v;
                Objects.requireNonNull(event);
                Intrinsics.checkNotNullParameter(article, "article");

                Issue issue = article.issueInfo;
                String articleId = article.getDisplayTitle();
                event.track("article.detailed",
                        issue, new Pair<>("{articleId}", articleId));
                return Unit.INSTANCE;
            }

            ArticleDetailedTracker() {
                super(1);
            }
        }

        Function1 ec1 = new ArticleDetailedTracker();
        Function1 ec2 = new ArticleDetailedErrorHandler(Timber.Forest);

        // DispatchingMapper wraps the tracker function here as the onNext consumer.
        DispatchingMapper next = new DispatchingMapper(ec1, 2);
        ForwardingConsumerA error = new ForwardingConsumerA(ec2, 2);
        observer.subscribe(next, error, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    /**
     * Logs article detail errors at debug level through the bound Timber.Forest receiver.
     */
    public static final class ArticleDetailedErrorHandler extends FunctionReferenceImpl implements Function1 {
        @Override
        public final Object invoke(Object p1) {
            Throwable throwable = (Throwable) p1;
            ((Timber.Forest) this.receiver).d(throwable);
            return Unit.INSTANCE;
        }

        public ArticleDetailedErrorHandler(Object obj) {
            super(1, obj, Timber.Forest.class, "e", "e(Ljava/lang/Throwable;)V", 0);
        }

    }

    /**
     * The article's own profileIds take precedence. Without them, the issue's profiles are used
     * only when the issue and its key both exist; otherwise an empty stream is returned.
     */
    public final Observable<ProfileEventTracker> getArticleProfiles(Article article) {
        Issue issue = article.issueInfo;
        ArrayList profileIds = article.analyticProfiles;
        Observable profiles;
        // A non-null but empty list still wins and yields no trackers; the issue's profiles are
        // not tried in that case.
        if (profileIds != null) {
            ProfileManager manager = this.profileManager;
            Objects.requireNonNull(manager);
            // Each profile id is resolved into trackers by DispatchingCallback bound to the
            // manager.
            profiles = Observable.fromIterable(profileIds)
                    .flatMap(new DispatchingCallback(manager, 0));
        } else {
            profiles = issue != null && issue.getIssueKey() != null ? this.getIssueProfiles(issue) : Observable.empty();
        }

        return (Observable<ProfileEventTracker>) profiles;
    }
}
