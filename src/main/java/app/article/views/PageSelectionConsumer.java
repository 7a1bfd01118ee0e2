/*
 * RxJava consumer that applies dimension events to one article. When an event's headline equals
 * the article's, the first three values of its dimensions array are stored on the article and the
 * controller refreshes. Events for other headlines are ignored, and a matching event's array must
 * hold at least three entries.
 */
package app.article.views;

import app.issue.Article;

import events.ArticleDimensionsEvent;

public final class PageSelectionConsumer implements io.reactivex.functions.Consumer {
    public final BooksObserver controller;
    public final Article article;
    public PageSelectionConsumer(BooksObserver controller, Article article) {
        super();
        this.controller = controller;
        this.article = article;
    }

    @Override
    public final void accept(Object object) {
        BooksObserver observer = this.controller;
        Article currentArticle = this.article;
        ArticleDimensionsEvent event = (ArticleDimensionsEvent) object;
        if(currentArticle.getHeadline().equals(event.headline)) {
            int[] dimensions = event.dimensions;
            currentArticle.setDimensions(dimensions[0], dimensions[1], dimensions[2]);
            observer.refresh();
        }

    }
}
