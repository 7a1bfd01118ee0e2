/*
 * Handles the completion of a language download for an article. If the details view still exists,
 * it shows the article, applies the downloaded language and may then offer automatic translation.
 * The original language comes from a reference shared with the caller, or is rebuilt from the
 * language code when that reference is empty. The prompt appears only in TextView reading mode and
 * when the translation repository agrees; a decline goes to NavigateToRouterCallback.
 */
package app.reader.actions;

import android.content.Context;

import app.analytics3.AnalyticsTracker;
import app.autotranslate.AutoTranslatePrompt;
import app.di.AppContainer;
import app.download.Downloader;
import app.issue.Article;
import languages.LanguageCatalog;
import app.translation.AutoTranslationManager;
import app.translation.ViewType;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.reading.nativeflow.ArticlePresenter;

import java.util.Locale;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadArticleAction implements Downloader.DownloadListener {
    public final ArticlePresenter reader;

    public final Article article;

    public final String languageCode;

    public final Context context;

    public final Ref.ObjectRef originalRef;

    public DownloadArticleAction(ArticlePresenter reader, Article article, Ref.ObjectRef originalRef, String languageCode, Context context) {
        this.reader = reader;
        this.article = article;
        this.originalRef = originalRef;
        this.languageCode = languageCode;
        this.context = context;
    }

    @Override
    public final void onDownloaded(LanguageCatalog.Language downloaded) {
        Intrinsics.checkNotNullParameter(this.reader, "this$0");
        // These Kotlin checks throw if the presenter or the shared reference was not supplied.
        Intrinsics.checkNotNullParameter(this.originalRef, "$original");

        // When the provider returns null, nothing happens: no article, no language change and no
        // prompt.
        ArticleDetailsView details = this.reader.viewProvider.invoke();
        if (details != null) {
            // The article is shown before the downloaded language is applied to the view.
            this.reader.showArticle(this.article);
            details.applyLanguage(downloaded);

            // Without a captured original language, build one from the language code
            LanguageCatalog.Language original = (LanguageCatalog.Language) this.originalRef.element;
            // For example, code "de" becomes a Language whose name is Locale's display name in the
            // default locale, such as German, with an empty string array.
            if (original == null) {
                original = new LanguageCatalog.Language(this.languageCode,
                    new Locale(this.languageCode).getDisplayName(),
                    new String[0]);
            }

            AutoTranslationManager autoTranslateService =
                AppContainer.getExistingInstance().sessionHelper.autoTranslationRepository;

            // Both conditions must hold, and && skips the repository check outside TextView mode.
            if (details.readingMode == ReadingMode.TextView
                && autoTranslateService.shouldOfferTranslation(original, downloaded, ViewType.ARTICLE_DETAILS)) {

                Context ctx = this.context;
                // Throws if the listener was built with a null context, but only on this path.
                Intrinsics.checkNotNull(ctx);

                NavigateToRouterCallback callback = new NavigateToRouterCallback(this.reader);

                AutoTranslatePrompt prompt = new AutoTranslatePrompt();
                prompt.showPrompt(ctx,
                    new AutoTranslatePrompt.LocalePair(original, downloaded),
                    AnalyticsTracker.OpenSource.DOWNLOADED_ARTICLE,
                    callback);
            }
        }
    }
}
