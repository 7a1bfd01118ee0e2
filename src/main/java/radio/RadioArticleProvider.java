package radio;

import io.reactivex.Emitter;

import java.util.ArrayList;

import reader.state.ArticleInfo;

/**
 * Article source of the radio player for one issue. The loaded articles are appended to
 * articles, currentIndex points at the first article of issueId, and every change is signalled on
 * the emitter (an error when no article could be loaded).
 */
public final class RadioArticleProvider {
    public final String issueId;
    public final Emitter<Object> emitter;
    public final ArrayList<ArticleInfo> articles = new ArrayList<>();
    public int currentIndex;

    public RadioArticleProvider(String issueId, Emitter<Object> emitter) {
        this.issueId = issueId;
        this.emitter = emitter;
    }
}
