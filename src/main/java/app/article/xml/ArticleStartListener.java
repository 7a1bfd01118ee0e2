/*
 * Starts each article element by creating an Article and making it the reader's current article,
 * so the other listeners write into it until ArticleEndListener finishes it. The article gets its
 * ids from the attributes, the metadata from the layout's source and the page and feed section
 * from the reader's current section. It is also registered in the layout's map by AID, and the
 * image parser is pointed at it.
 */
package app.article.xml;

import android.sax.StartElementListener;

import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import java.text.NumberFormat;
import java.util.Locale;

import org.xml.sax.Attributes;

import app.issue.Article;
import app.issue.ImageRegion.RegionParser;
import app.issue.IssueLayout;

import logging.Log2;

public final class ArticleStartListener implements StartElementListener {

    public final ArticleXmlReader holder;
    public final IssueLayout issueHolder;
    public final RegionParser imageBuilder;

    public ArticleStartListener(
            final ArticleXmlReader holder,
            final IssueLayout issueHolder,
            final RegionParser imageBuilder) {

        this.holder = holder;
        this.issueHolder = issueHolder;
        this.imageBuilder = imageBuilder;
    }

    @Override
    public final void start(final Attributes attrs) {
        final ArticleXmlReader holder = this.holder;
        final IssueLayout lo = this.issueHolder;
        final RegionParser imageBuilder = this.imageBuilder;

        final Article article = new Article();
        holder.article = article;
        article.layout = lo;
        // holder.section must already be set; the feed section below reads its sectionName.
        article.page = holder.section;

        article.slugText = attrs.getValue("AID");
        article.title = attrs.getValue("region-id");
        article.shortTitle = attrs.getValue("article-key");
        article.issueInfo = lo.getSource().getMetadata();
        article.setFeedSection(new HomeFeedSection(holder.section.sectionName));

        final String www = attrs.getValue("article-rate");
        if (www != null && www.length() > 0) {
            try {
                // The rate is parsed with the Canadian number format, so "4.5" gives 4.5.
                // NumberFormat.parse reads only the leading number, and a failure is logged while
                // the rate keeps its default.
                holder.article.rate = NumberFormat.getInstance(Locale.CANADA).parse(www).doubleValue();
            } catch (final Exception e) {
                Log2.error(e);
            }
        }
        // A missing AID is stored under the key "null", and a repeated AID replaces the earlier
        // article in the map.
        lo.articlesUuidMap.put(String.valueOf(article.slugText), article);
        imageBuilder.article = holder.article;
    }

}
