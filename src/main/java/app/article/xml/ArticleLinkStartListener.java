/*
 * When the element starts, sets the current article's previousArticle from the element's AID
 * attribute, read as a UUID.
 */
package app.article.xml;

import android.sax.StartElementListener;

import java.util.UUID;

import org.xml.sax.Attributes;

import app.issue.ArticleRef;

public final class ArticleLinkStartListener implements StartElementListener {

    public final ArticleXmlReader holder;

    public ArticleLinkStartListener(final ArticleXmlReader holder) {
        this.holder = holder;
    }

    @Override
    public final void start(final Attributes attrs) {
        // UUID.fromString throws if AID is missing or is not a valid UUID. This must run before
        // ElementTextListener kind 0, which writes into previousArticle.rect.
        holder.article.previousArticle = new ArticleRef(holder.article, UUID.fromString(attrs.getValue("AID")));
    }
}
