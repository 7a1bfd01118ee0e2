package wl;

import app.di.AppContainer;
import app.homefeed2.HomeFeedBase;
import app.issue.Article;

import reader.state.ArticleInfo;
import reader.state.ArticleSection;

import ql.ArticleTransition;
import ql.RadioTransitionAdvance;
import ql.RadioTransitionEnd;
import ql.RadioTransitionNone;
import ql.RadioTransitionPreviousArticle;

import social.gift.Bootstrap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Presenter for the articles of a home feed, read as one list that has no sections. It starts at
 * the article the radio was opened on (the first one when that id is not in the feed) and steps
 * through the feed's articles in order. Nothing is saved, since the feed is rebuilt on every visit.
 */
public final class HomeFeedPresenter extends BasePresenter
{
    public final HomeFeedBase feed;
    public final String language;
    public final List<ArticleInfo> articles = new ArrayList<>();
    public int index;

    public HomeFeedPresenter(String articleId, HomeFeedBase feed, String language) {
        super();
        this.feed = feed;
        this.language = language;
        // Without a current bootstrap, the ArticleInfo entries get a null name.
        Bootstrap bootstrap = Bootstrap.current().getValue();
        String name = bootstrap != null ? bootstrap.name : null;
        for (Article article : feed.getArticles()) {
            ArticleInfo info = new ArticleInfo(name, article);
            if (articleId != null && (articleId.equals(info.articleId) || articleId.equals(info.articleIdLong))) {
                this.index = this.articles.size();
            }
            this.articles.add(info);
        }
        // An empty item is emitted at construction, since there is no session to load.
        this.issueSubject.onNext(new EmptyArticleItem());
    }

    /**
     * Returns a language code: the one the feed is read in, or "en" when it has none.
     */
    @Override
    public final String getTitle() {
        return this.language != null ? this.language : Locale.ENGLISH.getLanguage();
    }

    @Override
    public final int getArticleIndex() {
        return this.index;
    }

    /** The feed is one section: every index gives all its articles. */
    @Override
    public final List<ArticleInfo> getSectionArticles(int n) {
        return this.articles;
    }

    @Override
    public final int getSectionIndex() {
        return 0;
    }

    @Override
    public final List<ArticleSection> getSections() {
        return null;
    }

    /**
     * Needs the setting and at least one article in the feed.
     */
    @Override
    public final boolean isAvailable() {
        return AppContainer.getExistingInstance().getUserSettings().isEnabled() && !this.articles.isEmpty();
    }

    /**
     * At the last article this reports End instead of moving; autoAdvance() silently stops there.
     */
    @Override
    public final void nextArticle() {
        if (this.articles.isEmpty()) {
            return;
        }
        if (this.index >= this.articles.size() - 1) {
            this.dispatch(new ArticleTransition(this.articles.get(this.index), RadioTransitionEnd.INSTANCE));
        } else {
            advance();
        }
    }

    @Override
    public final void nextSection() {
    }

    @Override
    public final void previousArticle() {
        if (this.index <= 0 || this.articles.isEmpty()) {
            return;
        }
        this.index--;
        this.dispatch(new ArticleTransition(this.articles.get(this.index), RadioTransitionPreviousArticle.INSTANCE));
    }

    @Override
    public final void previousSection() {
    }

    @Override
    public final void saveState() {
    }

    @Override
    public final void autoAdvance() {
        advance();
    }

    @Override
    public final void setSection(int integer) {
    }

    /**
     * Dispatches the current article without moving, which loads its image and notifies
     * subscribers.
     */
    @Override
    public final void share() {
        if (!this.articles.isEmpty()) {
            this.dispatch(new ArticleTransition(this.articles.get(this.index), RadioTransitionNone.INSTANCE));
        }
    }

    /** Moves to the next article; a no-op at the last one. */
    public final void advance() {
        if (this.index >= this.articles.size() - 1) {
            return;
        }
        this.index++;
        this.dispatch(new ArticleTransition(this.articles.get(this.index), RadioTransitionAdvance.INSTANCE));
    }
}
