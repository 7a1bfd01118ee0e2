package ql;

import op.RadioTransition;

import reader.state.ArticleInfo;

/**
 * A presenter's move: the article now current and how the player got there.
 */
public final class ArticleTransition {
    public final ArticleInfo articleInfo;
    public final RadioTransition transition;

    public ArticleTransition(ArticleInfo articleInfo, RadioTransition transition) {
        this.articleInfo = articleInfo;
        this.transition = transition;
    }

    @Override
    public String toString() {
        return "ArticleTransition(articleInfo=" + articleInfo + ", transition=" + transition + ')';
    }
}
