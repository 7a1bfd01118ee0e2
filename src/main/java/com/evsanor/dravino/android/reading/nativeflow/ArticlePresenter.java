/*
 * Base for screens that show one article. It implements the article view's listener and keeps the
 * current article with the service resolved from its publication. It drives the article view,
 * tools block and page preview, which come from providers called on every use and may be null, so
 * each use checks. The constructor creates an ArticlePopupPresenter that calls back through
 * PopupCallbacks. showArticle is the main entry: it updates the current article and service, binds
 * the tools, shows the article and refreshes the preview. detach unhooks the view and destroys the
 * popup presenter.
 */
package com.evsanor.dravino.android.reading.nativeflow;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.books.open.IssueOpenController;
import app.books.open.OpenNewspaperHelper;
import app.collections3.CollectionEditDialog;
import app.download.Downloader;
import app.di.AppContainer;
import app.events.ArticleEvent;
import app.fragments.BaseController;
import app.handlers2.IdleTimeoutActivity;
import app.homefeed2.HomeFeedBase;
import app.homefeed2.OfflineArticleSource;
import app.issue.Article;
import app.issue.Issue;
import app.issue.Page;
import app.reader.actions.ArticleToolsListener;
import app.reader.actions.DownloadArticleAction;
import app.reader.actions.ReadingMode;

import auth.DispatchAdapter;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.reading.nativeflow.views.AnimatedPagePreview;
import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;

import logging.EmptyAction;
import languages.LanguageCatalog;

import app.events.EventBus;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import navigation.PageController;

import app.session.AppSession;

import social.gift.ReadLaterKt;

public abstract class ArticlePresenter implements ArticleDetailsView.Listener {

    public final BaseController fragment;
    /**
     * The providers are called again on each use instead of being cached, so a view that was
     * replaced or removed is picked up, or seen as null.
     */
    public final Function0<ArticleDetailsView> viewProvider;
    public final Function0<ArticleToolsBlock> toolsProvider;
    /**
     * The feed that gets updated copies of the article. When it is not null, PopupCallbacks also
     * shares it in place of the current article.
     */
    public final HomeFeedBase mode;
    public final Function0<AnimatedPagePreview> previewProvider;
    public ArticlePopupPresenter popupPresenter;
    public Article currentArticle;
    /**
     * Starts as the session's current service. updateCurrentArticle replaces it with the service
     * of each shown article's publication.
     */
    public Service service;

    @SuppressWarnings("unchecked")
    public ArticlePresenter(BaseController fragment, Function0<? extends ArticleDetailsView> viewProvider,
                            Function0<ArticleToolsBlock> toolsProvider, HomeFeedBase mode, Function0<? extends AnimatedPagePreview> previewProvider) {
        this.fragment = fragment;
        // The unchecked casts are sound because the providers only produce values, and a subtype
        // of the view is still an ArticleDetailsView.
        this.viewProvider = (Function0<ArticleDetailsView>) viewProvider;
        this.toolsProvider = toolsProvider;
        this.mode = mode;
        this.previewProvider = (Function0<AnimatedPagePreview>) previewProvider;
        this.service = AppSession.getCurrentService();
        ArticlePopupPresenter presenter = new ArticlePopupPresenter(fragment.getActivity());
        presenter.service = AppSession.getCurrentService();
        presenter.listener = new PopupCallbacks(this);
        // In an offline feed, the popup presenter gets the feed's issue, so shares with no article
        // share that issue.
        if (mode instanceof OfflineArticleSource) {
            presenter.libraryItem = ((OfflineArticleSource) mode).articleList.getIssue();
        }
        popupPresenter = presenter;
    }

    @Override
    public void onShowOriginal() {
        // Reopens the translation options for the current article, which offer the original
        // language when the view is showing a translation.
        showTranslationOptions(getCurrentArticle());
    }

    public final Article getCurrentArticle() {
        return currentArticle;
    }

    @Override
    public void onClose() {
        fragment.popBackStack(0, null);
    }

    @Override
    public void navigateBack() {
        fragment.popBackStack(0, null);
    }

    @Override
    public void onSelectionCleared() {
    }

    @Override
    public void refreshCurrentArticle() {
        if (popupPresenter != null) {
            Article article = getCurrentArticle();
            ArticleDetailsView view = viewProvider.invoke();
            // Reopens the details through the popup presenter in text view only if the view's mode
            // is TextView. A missing view counts as not TextView.
            popupPresenter.showArticleDetails(article, null, (view != null ? view.getMode() : null) == ReadingMode.TextView);
        }
    }

    @Override
    public void refreshArticle(Article article) {
        if (article != null && popupPresenter != null) {
            ArticleDetailsView view = viewProvider.invoke();
            popupPresenter.showArticleDetails(article, null, (view != null ? view.getMode() : null) == ReadingMode.TextView);
        }
    }

    @Override
    public void openArticleAt(Article article, int x, int y, View v) {
        ArticleDetailsView view = viewProvider.invoke();
        if (popupPresenter != null) {
            // Always opens the popup at the tap position; the sub-item text path is never taken
            // here.
            popupPresenter.openArticle(article, x, y, v, false);
        }
    }

    /**
     * Matches on display title rather than identity, so an updated copy of the current article
     * still refreshes the preview. Two null titles also match. The preview then uses the current
     * article's service.
     */
    @Override
    public void onArticleUpdated(Article article) {
        // Needs a current article, because its title is read without a null check.
        if (Objects.equals(getCurrentArticle().getDisplayTitle(), article.getDisplayTitle())) {
            updatePreview(article, service);
        }
    }

    public final void updateCurrentArticle(Article article) {
        String service = null;
        this.currentArticle = article;
        // A missing issue or publication leaves the name null, and the choice is left to
        // getOrDefault.
        if (article.issueInfo != null && article.issueInfo.getPublication() != null) {
            Issue issue = article.issueInfo;
            if (issue != null) {
                app.issue2.Issue publication = issue.getPublication();
                if (publication != null) {
                    service = publication.getServiceName();
                }
            }
        }
        this.service = AppContainer.getExistingInstance().getServiceManager().getOrDefault(service);
        HomeFeedBase feed = mode;
        if (feed != null) {
            // Keeps the feed's copy in step with the article now shown.
            feed.replaceArticle(article);
        }
    }

    /**
     * Takes a new version of the shown article (e.g. once its translation changed) as the current
     * one, with its service.
     */
    public final void updateArticle(Article article) {
        updateCurrentArticle(article);
    }

    public final void showArticle(Article article) {
        updateCurrentArticle(article);
        ArticleToolsBlock block = toolsProvider.invoke();
        if (block != null) {
            // The tools block is bound first, with a listener tied to this article, and then the
            // view is shown with the newly resolved service.
            block.bind(
                    article,
                    true,
                    new ArticleToolsListener(this, article)
            );
        }
        ArticleDetailsView view = viewProvider.invoke();
        if (view != null) {
            view.setListener(this);
            view.show(article, service, null, null, view.getMode(), null);
        }
        updatePreview(article, service);
    }

    public final void updatePreview(Article article, Service service) {
        AnimatedPagePreview preview = previewProvider.invoke();
        if (preview != null) {
            Issue issue = article.issueInfo;
            // With an issue, a service and a page, the preview shows the page URL built for that
            // page number. Without an issue or service it is cleared. With both but no page it is
            // left as it was.
            if (issue != null && service != null) {
                preview.getVisibility();
                Page page = article.page;
                if (page != null) {
                    preview.showPage(article, issue.getUrl(service, page.number), false, false);
                }
            } else {
                preview.clearPage();
            }
        }
    }

    public final void detach() {
        // The open-newspaper helper is disposed first, then the view stops sending callbacks here,
        // and then popups and pending requests are torn down.
        OpenNewspaperHelper.dispose();
        ArticleDetailsView view = viewProvider.invoke();
        if (view != null) {
            view.setListener(null);
        }
        if (popupPresenter != null) {
            popupPresenter.destroy();
        }
    }

    public final void showPopupOrNavigate(final Article article) {
        Service service = AppSession.getCurrentService();
        // Signed-in users either get the collection editor, when collections are enabled, or a
        // direct add to read-later. Without a service or authorization, the sign-in screen opens.
        // A null article while signed in does nothing.
        if (service != null && ReadLaterKt.isAuthorized(service)) {
            if (article != null) {
                if (AppContainer.getExistingInstance().getAppConfiguration().featureFlags.collectionsEnabled) {
                    ArticleDetailsView view = viewProvider.invoke();
                    if (view != null) {
                        Context context = view.getContext();
                        if (context != null) {
                            new CollectionEditDialog(context, service, null, article.articleIds, article).show();
                        }
                    }
                } else {
                    io.reactivex.Completable completable = ReadLaterKt.addToReadLater(
                            service,
                            article,
                            new Function0() {
                                @Override
                                public final Object invoke() {
                                    EventBus.instance.post(new ArticleEvent(article));
                                    return Unit.INSTANCE;
                                }
                            }
                    ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    // Success and failure both post an ArticleEvent so listeners refresh the
                    // article's state. Failure also shows a short network-error toast when the
                    // view still exists.
                    completable.subscribe(
                            EmptyAction.INSTANCE,
                            new DispatchAdapter(new Function1() {
                                @Override
                                public final Object invoke(Object obj) {
                                    EventBus.instance.post(new ArticleEvent(article));
                                    View view = viewProvider.invoke();
                                    if (view != null) {
                                        Toast.makeText(view.getContext(), R.string.error_network_error, 0).show();
                                    }
                                    return Unit.INSTANCE;
                                }
                            }, 8)
                    );
                }
            }
        } else {
            ArticleDetailsView view = viewProvider.invoke();
            if (view != null) {
                PageController navigation = AppContainer.getExistingInstance().getNavigationController();
                // 14 marks the trailing arguments that take their default values
                PageController.openSignIn(navigation, view.getContext(), false, false, null, 14, null);
            }
        }
    }

    /**
     * Opens the article's issue in the reader at the article's page, or page 0 when it has none.
     * The open goes through the usual access checks. Does nothing without an issue.
     */
    public final void openArticle(Article article) {
        if (article != null && article.issueInfo != null) {
            Issue issue = article.issueInfo;
            NewspaperInfo info = NewspaperInfo.create(issue.getCid(), issue.getDate());
            info.slug = article.slugText;
            info.pageNumber = article.page != null ? article.page.number : 0;
            OpenNewspaperHelper.openNewspaperRequest(fragment.getActivityAsBase(), new IssueOpenController.OpenOptions(info), null);
        }
    }

    /**
     * Builds the same open request as openArticle for the article's page. It only downloads the
     * issue, treats it as subscribed and forces a refresh instead of opening the reader.
     */
    public final void showArticleInfo(Article article) {
        if (article != null && article.issueInfo != null) {
            Issue issue = article.issueInfo;
            NewspaperInfo info = NewspaperInfo.create(issue.getCid(), issue.getDate());
            info.slug = article.slugText;
            info.pageNumber = article.page != null ? article.page.number : 0;
            IdleTimeoutActivity activity = fragment.getActivityAsBase();
            IssueOpenController.OpenOptions options = new IssueOpenController.OpenOptions(info);
            options.downloadOnly = true;
            options.subscribed = true;
            options.forceRefresh = true;
            OpenNewspaperHelper.openNewspaperRequest(activity, options, null);
        }
    }

    public final void showTranslationOptions(final Article article) {
        ArticleDetailsView view = viewProvider.invoke();
        // Requires the view and the article, and uses the article's subtitleText as its language
        // code; without it no dialog opens.
        if (!(view == null || article == null || article.subtitleText == null)) {
            final Context context = view.getContext();
            final Ref.ObjectRef objectRef = new Ref.ObjectRef();
            String language = article.subtitleText;
            // An extra "original" entry is offered only when the view shows a translation into
            // some other language. For example, an article in "de" shown translated into "en" gets
            // an entry with code "de", titled with the locale's display name ("German" in an
            // English locale) followed by the show_original string in parentheses.
            if (view.getTranslatedLanguageIso() != null && !Objects.equals(view.getTranslatedLanguageIso(), language)) {
                String title = new Locale(language).getDisplayName();
                Object[] args = {context.getString(R.string.show_original)};
                String suffix = String.format(" (%s)", Arrays.copyOf(args, args.length));
                objectRef.element = new LanguageCatalog.Language(language, title + suffix, new String[0]);
            }
            // When no original entry was made, the dialog receives a null language.
            Downloader popup = new Downloader(context, (LanguageCatalog.Language) objectRef.element);
            popup.theme = R.style.Theme_Dravino_Info_Dialog_Alert;
            popup.article = article;
            popup.mode = view.getMode();
            popup.publication = article.issueInfo != null ? article.issueInfo.getPublication() : null;
            // The action gets the same ref, so it sees the original entry made above, or null.
            popup.listener = new DownloadArticleAction(this, article, objectRef, language, context);
            popup.show();
        }
    }
}
