/*
 * Gathers what an article action surface needs through public fields, then builds one in
 * createActions. Callers fill in article, publication, config, navigator and listener before the
 * call, and the service starts as the session's current one. With the native view on, a popup
 * window is built: from publication-derived flags when a publication is known, otherwise from the
 * article and the caller's config. With it off, a text view dialog is built instead.
 */
package app.article.actions;

import app.session.AppSession;

import app.di.AppContainer;

import android.app.Activity;

import com.evsanor.dravino.android.core.Service;

import app.presenter.BasePresenter;

import app.issue.Issue;

import app.reader.actions.ReadingMode;
import app.reader.actions.SmartPopupWindow;

import app.textview.TextViewDialog;

public final class ArticleActionsBuilder {
    public final Activity activity;
    public Issue article;
    public ActionsConfig config;
    public BasePresenter listener;
    public app.issue2.Issue publication;
    public ReadingMode navigator;
    public Service service;
    public boolean useNativeView;

    public ArticleActionsBuilder(Activity activity) {
        this.activity = activity;
        // The native popup is the default; clearing this flag makes createActions build the
        // dialog.
        this.useNativeView = true;
        this.service = AppSession.getCurrentService();
    }

    public final ArticleActionsView createActions() {
        ArticleActionsView actions;
        if(this.useNativeView) {
            // The article's own publication is adopted only when the caller set neither a
            // publication nor a config. Its service is then looked up by name, replacing the
            // session service.
            if(this.publication == null && this.config == null) {
                Issue currentArticle = this.article;
                if(currentArticle != null && currentArticle.getPublication() != null) {
                    this.publication = this.article.getPublication();
                    this.service = AppContainer.getExistingInstance().getServiceManager().getService(this.publication.getServiceName());
                }
            }

            if(this.publication != null) {
                Activity currentActivity = this.activity;
                ReadingMode currentNavigator = this.navigator;
                app.issue2.Issue currentPublication = this.publication;
                Service currentService = this.service;
                Issue metadata = null;
                if(currentPublication != null) {
                    metadata = currentPublication.getMetadata();
                }

                // On this path any config a caller set is ignored; the flags come fresh from the
                // publication and service.
                ActionsConfig actionsConfig = ActionsConfig.fromPublication(currentPublication, currentService);
                actions = new SmartPopupWindow(currentActivity, currentNavigator, metadata, currentService, actionsConfig);
            }
            else {
                Activity currentActivity = this.activity;
                ReadingMode currentNavigator = this.navigator;
                Issue currentArticle = this.article;
                Service currentService = this.service;
                // this.config can be null here, when neither publication nor config was set and
                // the article was null or had no publication.
                actions = new SmartPopupWindow(currentActivity, currentNavigator, currentArticle, currentService, this.config);
            }
        }
        else {
            actions = new TextViewDialog(this.activity, this.publication, this.service);
        }

        // The listener is attached last, so it reaches whichever implementation was chosen.
        actions.setListener(this.listener);
        return actions;
    }
}
