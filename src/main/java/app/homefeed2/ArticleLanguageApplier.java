/*
 * Article listener that fills an article's empty title and subtitle with a configured string
 * resource when that string is non-empty. It can also clear the article's highlights when
 * text-to-speech is off.
 */
package app.homefeed2;

import android.content.Context;

import com.evsanor.eldoradonewstimes.android.R;

import app.di.AppContainer;
import app.issue.Article;

import java.util.HashSet;

public final class ArticleLanguageApplier implements ArticleListener {

    public final String language;
    public final boolean ttsAllowed;
    /**
     * False unless set from outside; highlights are cleared only when this is true and ttsAllowed
     * is false.
     */
    public boolean hideHighlights;

    public ArticleLanguageApplier(Context context) {
        String string = context.getResources().getString(R.string.force_tts_language);
        language = string;
        ttsAllowed = AppContainer.getExistingInstance().getAppConfiguration().readingSettings.ttsEnabled;
    }

    @Override
    public final void onArticleChanged(Article article) {

        boolean isLanguageSet = language.length() > 0;
        if (isLanguageSet) {
            String current = article.titleText;
            // A null title counts as empty, so both cases get the configured text.
            boolean isTitleEmpty = current == null || current.length() == 0;
            if (isTitleEmpty) {
                String string = language;
                article.titleText = string;
                article.subtitleText = string;
            }
        }

        if (hideHighlights && !ttsAllowed) {
            HashSet<?> hashSet = article.highlights;
            if (hashSet != null) {
                hashSet.clear();
            }
        }
    }
}
