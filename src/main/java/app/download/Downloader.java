/*
 * Gathers candidate languages from the user's translation pairs, the device locales and the
 * optional original language, and lists them in an AlertDialog. On a pick it requests that one
 * article from the service and copies the title, lines and hyphenated lines into the shared
 * Article object in place. Only then does it call the listener. The caller sets article,
 * publication, theme and listener after construction, and they must be set before show(). With no
 * article, download() returns at once.
 */
package app.download;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import app.article.xml.ArticleParser;
import app.catalog6.ArticlesExtractor;
import app.di.AppContainer;
import app.issue.Article;
import app.reader.actions.ReadingMode;
import app.translation.LanguagePair;

import com.google.gson.JsonArray;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import languages.LanguageCatalog;

/**
 * The language dialog of an article: the original language (when a translation is shown), the
 * languages the user translates into and the device's languages. Picking one downloads the article
 * in that language (REST v1/articles with lang; the original without it), takes its text into the
 * shown article and tells the listener.
 */
public final class Downloader {
    public final Context context;
    public final LanguageCatalog.Language original;
    public int theme;
    public Article article;
    public ReadingMode mode;
    public app.issue2.Issue publication;
    public DownloadListener listener;

    /** Told once the article has been downloaded in the picked language. */
    public interface DownloadListener {
        void onDownloaded(LanguageCatalog.Language language);
    }

    public Downloader(Context context, LanguageCatalog.Language original) {
        this.context = context;
        this.original = original;
    }

    /** The choices, each code once: the original first, never the article's own language besides. */
    public final List<LanguageCatalog.Language> getLanguages() {
        // Collects the candidate codes in priority order: translation targets first, then device
        // locales in their preference order. Duplicates are removed below.
        List<String> codes = new ArrayList<>();
        for (LanguagePair pair : AppContainer.getExistingInstance().getUserSettings().getAutoTranslationPairs()) {
            codes.add(pair.to);
        }
        LocaleListCompat locales = ConfigurationCompat.getLocales(context.getResources().getConfiguration());
        for (int i = 0; i < locales.size(); i++) {
            codes.add(locales.get(i).getLanguage());
        }
        List<LanguageCatalog.Language> languages = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        // Adds the original first and marks it seen, so the same code later is skipped. For
        // example, original "de" plus a pair into "de" gives a single entry.
        if (original != null) {
            languages.add(original);
            seen.add(original.name2ISO);
        }
        // Marks the article's own language seen so it is never offered as a target. With no
        // article this adds null, which matches nothing, because null and empty codes are rejected
        // first.
        seen.add(article != null ? article.language : null);
        for (String code : codes) {
            if (!TextUtils.isEmpty(code) && !seen.contains(code)) {
                seen.add(code);
                // Takes the label from Locale in the default display locale, so "fr" reads
                // "French" on an English device.
                languages.add(new LanguageCatalog.Language(code, new Locale(code).getDisplayName(), new String[0]));
            }
        }
        return languages;
    }

    public final void show() {
        final List<LanguageCatalog.Language> languages = getLanguages();
        String[] names = new String[languages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = languages.get(i).displayName;
        }
        // The item lambda uses the same list the names were built from, so the index which maps
        // straight back to its Language.
        new AlertDialog.Builder(context, theme)
                .setTitle(R.string.translation_disclaimer_title)
                .setItems(names, (dialog, which) -> download(languages.get(which)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Failures show the network error; the article stays as it was. */
    public final void download(final LanguageCatalog.Language language) {
        if (article == null) {
            return;
        }
        // A null publication or service name falls back to the service manager's default service.
        Service service = AppContainer.getExistingInstance().getServiceManager()
                .getOrDefault(publication != null ? publication.getServiceName() : null);
        ApiRequest request = new ApiRequest(service, "v1/articles");
        request.addParam("ids", article.getId());
        request.addParam("articleFields", Integer.toString(1));
        // Picking the original leaves lang out, so the server returns the untranslated text. Any
        // other pick sends its ISO code as lang.
        boolean isOriginal = original != null && original.name2ISO.equals(language.name2ISO);
        if (!isOriginal) {
            request.addParam("lang", language.name2ISO);
        }
        // Network and parsing run on the io scheduler. The article is changed and the listener
        // called on the main thread. Any failure only shows a short network-error toast.
        request.execute()
                .subscribeOn(Schedulers.io())
                .map(ArticlesExtractor.articlesExtractor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(articles -> {
                    JsonArray array = (JsonArray) articles;
                    // Only the first returned article is used. An empty array leaves the article
                    // unchanged but still notifies the listener.
                    if (array.size() > 0) {
                        Article downloaded = ArticleParser.parseArticle(array.get(0).getAsJsonObject());
                        // An empty downloaded title keeps the current one, while the lines and
                        // hyphenated lines are always replaced.
                        if (!TextUtils.isEmpty(downloaded.titleText)) {
                            article.titleText = downloaded.titleText;
                        }
                        article.lines = downloaded.lines;
                        article.hyphenatedLines = downloaded.hyphenatedLines;
                        article.previewText = null;
                    }
                    if (listener != null) {
                        listener.onDownloaded(language);
                    }
                }, error -> Toast.makeText(context, R.string.error_network_error, Toast.LENGTH_SHORT).show());
    }
}
