/*
 * Shows the action popup (share, translate, listen and the like) for a tapped article or library
 * item, and shares articles or whole issues. openArticle takes one of three paths. Without issue
 * info it uses a config built from the article. For a publication with restrictions it uses a
 * restrictions config, read from a disk cache or fetched from the server behind a progress dialog
 * and handed to load consumers. Otherwise it goes to showArticlePopup. Article popups are built by
 * createPopup, which stores them in popup and routes their actions to the PopupListener, so the
 * listener must be set first. destroy clears the listener, disposes pending requests and destroys
 * the current popup.
 */
package com.evsanor.dravino.android.reading.nativeflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.article.actions.ActionsConfig;
import app.article.actions.ArticleActionsBuilder;
import app.article.actions.ArticleActionsView;
import app.catalog6.RestrictionsMapper;
import app.config.AppConfig;
import app.di.AppContainer;
import app.issue.Article;
import app.issue.Issue;
import app.issue.Page;
import app.reader.actions.ArticleLoadErrorConsumer;
import app.reader.actions.ArticleLoadSuccessConsumer;
import app.reader.actions.ClearPopupOnCancelListener;
import app.reader.actions.PlaceholderSheet;
import app.reader.actions.ReadingMode;

import callbacks.PopupDetailsListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.StorageUtils;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.net.ApiRequest;
import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;

import files.FileIo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import logging.Log2;

import navigation.PageController;

import app.presenter.BasePresenter;

import search.SearchQuery;

import social.gift.ArticleItem;

public final class ArticlePopupPresenter {
    public Context context;
    public Service service;
    /**
     * Holds the pending restrictions request. openArticle clears it so that only the latest tap's
     * result can show a popup, and destroy disposes it. After that, RxJava disposes anything added
     * to it at once.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Shown while restrictions load. dismissProgress hides it and sets it back to null, so the
     * next load creates a fresh dialog.
     */
    public volatile ProgressDialog progressDialog;
    /**
     * Read by createPopup, showLibraryItem and shareArticle. It is null after destroy.
     */
    public PopupListener listener;
    /**
     * The popup created most recently, replaced by each createPopup or showLibraryItem call.
     */
    public ArticleActionsView popup;
    /**
     * When set, a share with no article shares this whole issue. It also limits sound in
     * showArticlePopup to items that support radio.
     */
    public app.issue2.Issue libraryItem;

    public interface PopupListener {
        void reloadView(String str);
        ReadingMode getMode();
        void onTranslate(Article article, View view);
        void onEvent(SearchQuery searchQuery);
        void onArticleHidden(Article article);
        void onShowInfo(Article article);
        Object getSharedObject();
    }

    public ArticlePopupPresenter(Context context) {
        this.context = context;
    }

    /**
     * Picks what to share. With an article it shares the listener's shared object if there is one,
     * otherwise the article, both under the article's issue id. With no article but a library item
     * it records the share and builds an issue bundle. With neither it opens the share screen with
     * an empty bundle.
     */
    public final void shareArticle(Article article) {
        Bundle bundle = new Bundle();
        app.issue2.Issue item = libraryItem;
        if (article != null) {
            Object mode = listener.getSharedObject();
            if (mode != null) {
                Log.v("ArticlePopupPresenter", "shared object: " + mode);
                bundle = getNavigationController().getShareBundle(article.getIssueId(), mode);
            } else {
                Log.v("ArticlePopupPresenter", "shared article: " + article);
                bundle = getNavigationController().getShareBundle(article.getIssueId(), article);
            }
        } else if (item != null) {
            Log.v("ArticlePopupPresenter", "libraryItem: " + item);
            Activity activity = PageController.findActivity(this.context);
            if (activity != null) {
                AppContainer.getExistingInstance().cacheHelper.onPublicationShared(activity, Publication2.from(item));
            }
            Issue issue = item.getMetadata();
            bundle = getNavigationController().getIssueShareBundle(issue.getTitle(), issue.getCid(), issue.getDateString(), service.getName(), false);
            // The bundle carries the item's scale value under "issue_page".
            bundle.putInt("issue_page", item.scale);
        }
        getNavigationController().openShare(PageController.getRouter(context), bundle, -1);
    }

    public final PageController getNavigationController() {
        return AppContainer.getExistingInstance().getNavigationController();
    }

    /**
     * After this, createPopup and showLibraryItem must not be called until a listener is set
     * again, because both read it.
     */
    public final void destroy() {
        listener = null;
        disposables.dispose();
        ArticleActionsView actionsView = popup;
        if (actionsView != null) {
            actionsView.destroy();
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Uses the service named by the article's publication. When the issue or publication is
     * missing it passes null and leaves the choice to getOrDefault.
     */
    public final Service resolveService(Article article) {
        ServiceManager serviceManager = AppContainer.getExistingInstance().getServiceManager();
        Issue issue = article.issueInfo;
        return serviceManager.getOrDefault(issue != null && issue.getPublication() != null ? article.issueInfo.getPublication().getServiceName() : null);
    }

    /**
     * The feature flag wins when it is off. SDK mode (the host app manages access) then allows it;
     * otherwise it follows whether translation is available to the session.
     */
    public final boolean isSharingAllowed() {
        if (!AppContainer.getExistingInstance().getAppConfiguration().featureFlags.articleSharingEnabled) {
            return false;
        }
        if (AppContainer.getExistingInstance().getAppConfiguration().appMode.isSdkMode) {
            return true;
        }
        // Boolean.TRUE.equals makes an unset (null) availability state count as not allowed.
        return Boolean.TRUE.equals(AppContainer.getExistingInstance().sessionHelper.translationAvailableState.getValue());
    }

    public final void openArticle(Article article, int pageX, int pageY, View parent, boolean fetchFromSubitemText) {
        // Drops any pending restrictions request and progress dialog first, so a slow response
        // from an earlier tap cannot open a popup over this one.
        disposables.clear();
        dismissProgress();
        final Issue issue = article.issueInfo;
        if (issue == null) {
            // With no issue info, restrictions cannot apply. The config comes from the article and
            // its resolved service and is marked not initialized.
            ArticleActionsView actionsView = createPopup(article, ActionsConfig.fromArticle(resolveService(article), article));
            actionsView.getActionsConfig().initialized = false;
            actionsView.attachView(parent);
            Page page = article.page;
            actionsView.showShareDialog(article, null, pageX, pageY, page == null ? 0 : page.number);
        } else if (issue.getPublication() != null && article.issueInfo.getPublication().hasRestrictions) {
            // restrictions cached on disk are used before asking the server
            ActionsConfig config;
            // Cached restrictions are stored one file per issue, named by the issue's id2, in the
            // "restrictions" cache subdirectory.
            File file = new File(StorageUtils.getCacheSubdirectory("restrictions"), article.issueInfo.getId2());
            app.issue2.Issue publication = article.issueInfo.getPublication();
            Service service = resolveService(article);
            try {
                if (file.exists()) {
                    // The whole file is read and parsed as JSON. A read failure, bad JSON or a
                    // non-object root throws, is logged, and leaves config null, which falls
                    // through to the server request.
                    JsonElement jsonElement = new JsonParser().parse(FileIo.readStream(new FileInputStream(file)).toString());
                    if (jsonElement != null) {
                        config = ActionsConfig.fromJson(jsonElement.getAsJsonObject(), publication, service);
                    } else {
                        config = null;
                    }
                } else {
                    config = null;
                }
            } catch (IOException | RuntimeException e) {
                Log2.error(e);
                config = null;
            }
            if (config != null) {
                // A cached config is shown as not initialized, and the return skips the network
                // request.
                showRestrictedArticle(article, parent, pageX, pageY, config, false);
                return;
            }
            // A dialog that is already showing is reused, so repeated taps do not stack dialogs.
            // Tapping outside cancels it, and the cancel listener gets this presenter.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = AppContainer.getExistingInstance().getCoreService().showProgressDialog(
                        context,
                        AppContainer.getExistingInstance().appContext.getResources().getString(R.string.dlg_processing),
                        true,
                        null
                );
                progressDialog.setCanceledOnTouchOutside(true);
                progressDialog.setOnCancelListener(new ClearPopupOnCancelListener(this));
            }
            io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
            String issueId = article.issueInfo.getId2();
            app.issue2.Issue issuePublication = article.issueInfo.getPublication();
            Service requestService = resolveService(article);
            // Asks the server for the restrictions of this one issue through the "issues"
            // parameter. RestrictionsMapper turns the reply into a result for this issue,
            // publication and service, delivered on the main thread.
            ApiRequest request = new ApiRequest(requestService, "contentRestrictions/issues");
            request.addParam("issues", issueId);
            io.reactivex.Single response = request.execute();
            RestrictionsMapper mapper = new RestrictionsMapper(issueId, issuePublication, requestService);
            io.reactivex.Single result = response.map(mapper).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            ArticleLoadSuccessConsumer onSuccess = new ArticleLoadSuccessConsumer(this, article, parent, pageX, pageY);
            ArticleLoadErrorConsumer onError = new ArticleLoadErrorConsumer(this, article, parent, pageX, pageY, fetchFromSubitemText);
            io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
            result.subscribe(observer);
            // Adding the observer to the composite is what lets the next openArticle, or destroy,
            // cancel this request.
            disposables.add(observer);
        } else {
            showArticlePopup(article, parent, pageX, pageY, fetchFromSubitemText);
        }
    }

    public final void showArticlePopup(Article article, View parent, int pageX, int pageY, boolean fetchFromSubitemText) {
        AppConfig appConfiguration = AppContainer.getExistingInstance().getAppConfiguration();
        // A null config is passed, so createPopup skips the translation check, and it is applied
        // on the next line instead.
        popup = createPopup(article, null);
        popup.getActionsConfig().translationEnabled &= isSharingAllowed();
        popup.getActionsConfig().pageViewingEnabled = false;
        popup.getActionsConfig().sharingEnabled = appConfiguration.readingSettings.sharingEnabled;

        popup.getActionsConfig().initialized = false;
        app.issue2.Issue publication = libraryItem;
        // Sound needs the app's reading setting on, plus radio support when a library item is set.
        // For example, a library item without radio support turns sound off whatever the setting
        // says.
        popup.getActionsConfig().soundEnabled = (publication == null || publication.isRadioSupported()) && appConfiguration.readingSettings.soundEnabled;
        // Unless the popup comes from sub-item text, sound is narrowed further by the listening
        // restriction and the publication's radio support. Comments, bookmarks and listening are
        // also turned off.
        if (!fetchFromSubitemText) {
            popup.getActionsConfig().soundEnabled &= !ArticleToolsBlock.Companion.isListeningRestricted(article, popup.getActionsConfig(), appConfiguration);
            if (article.issueInfo.getPublication() != null) {
                popup.getActionsConfig().soundEnabled &= article.issueInfo.getPublication().isRadioSupported();
            }
            popup.getActionsConfig().commentsEnabled = false;
            popup.getActionsConfig().bookmarksEnabled = false;
            popup.getActionsConfig().listeningEnabled = false;
        }
        popup.attachView(parent);
        // Page number 0 is used when the article has no page.
        popup.showShareDialog(article, null, pageX, pageY, article.page == null ? 0 : article.page.number);
    }

    /**
     * Used for a library item with no article. It uses this presenter's own service instead of
     * resolving one from an article, and a PlaceholderSheet listener, so its actions bypass the
     * callbacks built in createPopup.
     */
    public final void showLibraryItem(ArticleItem item, View anchor) {
        ActionsConfig config = ActionsConfig.fromArticle(service, null);
        PlaceholderSheet listener = new PlaceholderSheet();
        ArticleActionsBuilder actionBuilder = new ArticleActionsBuilder(PageController.findActivity(context));
        actionBuilder.service = service;
        actionBuilder.config = config;
        actionBuilder.navigator = this.listener.getMode();
        actionBuilder.listener = listener;
        ArticleActionsView actionsView = actionBuilder.createActions();
        popup = actionsView;
        actionsView.attachView(anchor);
        actionsView.getActionsConfig().pageViewingEnabled = false;
        actionsView.getActionsConfig().sharingEnabled = false;
        actionsView.getActionsConfig().listeningEnabled = true;
        // No article and no tap position, so the position and page are all 0.
        actionsView.showShareDialog(null, item, 0, 0, 0);
    }

    /**
     * The config is used as given, except that page viewing is turned off, sharing follows the app
     * setting, and sound requires both the config and the app setting.
     */
    public final void showRestrictedArticle(Article article, View parent, int pageX, int pageY, ActionsConfig config, boolean initialized) {
        ArticleActionsView actionsView = createPopup(article, config);
        actionsView.getActionsConfig().pageViewingEnabled = false;
        actionsView.getActionsConfig().sharingEnabled = AppContainer.getExistingInstance().getAppConfiguration().readingSettings.sharingEnabled;
        actionsView.getActionsConfig().initialized = initialized;
        actionsView.getActionsConfig().soundEnabled = config.soundEnabled && AppContainer.getExistingInstance().getAppConfiguration().readingSettings.soundEnabled;
        actionsView.attachView(parent);
        Page page = article.page;
        actionsView.showShareDialog(article, null, pageX, pageY, page == null ? 0 : page.number);
    }

    /**
     * Every article popup is built here. A given config has translation narrowed by
     * isSharingAllowed. The anonymous BasePresenter passes popup actions on to the PopupListener
     * that is current when each action fires.
     */
    public final ArticleActionsView createPopup(final Article article, ActionsConfig config) {
        if (config != null) {
            config.translationEnabled &= isSharingAllowed();
        }
        BasePresenter actionsListener = new BasePresenter() {
            @Override
            public final void onArticleHidden(Article article) {
                ArticlePopupPresenter.this.listener.onArticleHidden(article);
            }

            @Override
            public final void onReloadRequested(String content, int top) {
                ArticlePopupPresenter.this.listener.reloadView(content);
            }

            @Override
            public final void onSearchQuery(SearchQuery query) {
                ArticlePopupPresenter.this.listener.onEvent(query);
            }

            @Override
            public final void onShowArticleDetails(Article article) {
                // Details open in text view only when the listener reports the TextView mode.
                showArticleDetails(article, null, ArticlePopupPresenter.this.listener.getMode() == ReadingMode.TextView);
            }

            @Override
            public final void onTranslate(Article article, View anchor) {
                ArticlePopupPresenter.this.listener.onTranslate(article, anchor);
            }

            @Override
            public final void onShowInfo(Article article) {
                ArticlePopupPresenter.this.listener.onShowInfo(article);
            }

            // Opening a sub-item from this popup does nothing.
            @Override
            public final void onOpenSubItem(String issueId, String subItemId) {
            }

            @Override
            public final void onShare() {
                // Shares the article captured when the popup was created, not the one current when
                // the tap happens.
                shareArticle(article);
            }
        };
        ArticleActionsBuilder actionBuilder = new ArticleActionsBuilder(PageController.findActivity(context));
        actionBuilder.service = resolveService(article);
        actionBuilder.article = article.issueInfo;
        actionBuilder.config = config;
        actionBuilder.navigator = listener.getMode();
        actionBuilder.listener = actionsListener;
        // Stores the popup before returning it, so destroy will tear it down.
        return popup = actionBuilder.createActions();
    }

    public final void showArticleDetails(Article article, String text, boolean textView) {
        // The cache helper records the article as opened before navigation. The
        // PopupDetailsListener lets the details screen call back into this presenter.
        AppContainer.getExistingInstance().cacheHelper.onArticleOpened(PageController.findActivity(context), article);
        getNavigationController().openArticleDetails(context, article, text, textView, new PopupDetailsListener(this));
    }
}
