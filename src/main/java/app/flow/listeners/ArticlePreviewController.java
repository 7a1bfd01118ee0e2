/*
 * A ViewModel that holds what an article preview works with. The layout helper and configuration
 * come in through the constructor, and the translation controller is taken from the app container.
 * The document controller, reader callbacks, source document, popup presenter, flow controller and
 * article are left null by the constructor and are assigned from outside. When the ViewModel is
 * cleared, it destroys the popup presenter if one was set.
 */
package app.flow.listeners;

import app.article.views.ArticleLayoutHelper;
import app.config.AppConfig;
import app.di.AppContainer;
import app.document.SourceDocument;
import app.issue.Article;
import app.nativeflow.FlowController;
import app.pdf.PdfDocumentController;
import app.translation.ArticleTranslationController;
import app.ui.articleactions.ArticleActionCallbacks;

import com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter;

import androidx.lifecycle.ViewModel;

public final class ArticlePreviewController extends ViewModel {
    public PdfDocumentController documentController;
    public ArticleActionCallbacks readerController;
    public SourceDocument sourceDocument;
    public ArticlePopupPresenter popupPresenter;
    public FlowController flowController;
    public Article article;
    public final ArticleLayoutHelper layoutManager;
    public final AppConfig appConfiguration;
    public final ArticleTranslationController translationController;

    public ArticlePreviewController(ArticleLayoutHelper articlePreviewLayoutManager, AppConfig appConfiguration) {
        super();
        this.layoutManager = articlePreviewLayoutManager;
        this.appConfiguration = appConfiguration;
        // The translation controller is not injected; it is read from the sessionHelper of the
        // existing app container instance.
        ArticleTranslationController articleTranslationController = AppContainer.getExistingInstance().sessionHelper;
        this.translationController = articleTranslationController;
    }

    /**
     * onCleared runs when the ViewModel's owner is gone for good. The null check covers a preview
     * whose popup presenter was never assigned.
     */
    @Override
    public final void onCleared() {
        ArticlePopupPresenter popupPresenter = this.popupPresenter;
        if (popupPresenter != null) {
            popupPresenter.destroy();
        }
    }
}
