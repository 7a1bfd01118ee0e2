/*
 * When the element starts, sets the current article's nextArticle from the element's AID
 * attribute, read as a UUID.
 */
package app.article.xml;

import android.sax.StartElementListener;

import java.util.UUID;

import org.xml.sax.Attributes;

import app.issue.ArticleRef;

public final class ArticleRefStartListener implements StartElementListener {

    public final ArticleXmlReader holder;

    public ArticleRefStartListener(final ArticleXmlReader holder) {
        this.holder = holder;
    }

    @Override
    public final void start(final Attributes attrs) {
        // UUID.fromString throws if AID is missing or is not a valid UUID.
        holder.article.nextArticle = new ArticleRef(holder.article, UUID.fromString(attrs.getValue("AID")));
    }
}
