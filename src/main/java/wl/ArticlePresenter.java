/*
 * Presents one standalone article to the radio player. It wraps the given article in a single
 * ArticleInfo, tagged with the current bootstrap's name, and publishes an empty item at once
 * because there is no issue to load. The navigation and state-saving calls do nothing, and the
 * section queries report index 0 and null lists, so the player stays on that one article. Sharing
 * dispatches the article through the base presenter, which loads its picture and pushes the
 * transition to the action stream.
 */
package wl;

import app.di.AppContainer;

import app.issue.Article;

import reader.state.ArticleInfo;
import reader.state.ArticleSection;

import ql.ArticleTransition;
import ql.RadioTransitionNone;

import social.gift.Bootstrap;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

public final class ArticlePresenter extends BasePresenter
{
    public final ArticleInfo article;

    public ArticlePresenter(Article article) {
        super();
        Intrinsics.checkNotNullParameter(article, "article");
        // The bootstrap may be absent, in which case the article info gets a null name.
        Bootstrap bootstrap = Bootstrap.current().getValue();
        String obj;
        if (bootstrap != null) {
            obj = bootstrap.name;
        } else {
            obj = null;
        }
        this.article = new ArticleInfo(obj, article);
        EmptyArticleItem emptyItem = new EmptyArticleItem();
        // The base presenter's updates stream is already connected and replays its latest item, so
        // subscribers that attach after construction still receive this empty item.
        this.issueSubject.onNext(emptyItem);
    }

    @Override
    public final String getTitle() {
        String obj0;
        Article source = this.article.article;
        if (source != null) {
            obj0 = source.language;
        } else {
            obj0 = null;
        }
        // Falls back to the English code "en" when the article has no language.
        if (obj0 == null) {
            obj0 = Locale.ENGLISH.getLanguage();
            Intrinsics.checkNotNullExpressionValue(obj0, "getLanguage(...)");
        }
        return obj0;
    }

    @Override
    public final int getArticleIndex() {
        return 0;
    }

    @Override
    public final List<ArticleInfo> getSectionArticles(int n) {
        return null;
    }

    @Override
    public final int getSectionIndex() {
        return 0;
    }

    @Override
    public final List<ArticleSection> getSections() {
        return null;
    }

    @Override
    public final boolean isAvailable() {
        // Unlike the issue presenter, this depends only on the user setting, since there is always
        // an article.
        return AppContainer.getExistingInstance().getUserSettings().isEnabled();
    }

    @Override
    public final void nextArticle() {
    }

    @Override
    public final void nextSection() {
    }

    @Override
    public final void previousArticle() {
    }

    @Override
    public final void previousSection() {
    }

    @Override
    public final void saveState() {
    }

    @Override
    public final void autoAdvance() {
    }

    @Override
    public final void setSection(int integer) {
    }

    @Override
    public final void share() {
        // RadioTransitionNone marks a share without any move; the base presenter's filter still
        // decides whether the article plays or stops.
        this.dispatch(new ArticleTransition(this.article, RadioTransitionNone.INSTANCE));
    }
}
