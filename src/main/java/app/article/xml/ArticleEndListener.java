/*
 * Runs when an article element closes and moves everything the seven parsers built onto the
 * reader's current article, which ArticleStartListener created at the element's start. Each
 * parser's result is taken and then its field is nulled, so the next article starts from an empty
 * parser. The article then gets default values where needed and both language fields from the
 * layout's source. Last, it is appended to the reader's links list, which collects the articles in
 * document order.
 */
package app.article.xml;

import android.sax.EndElementListener;

import java.util.ArrayList;

import app.issue.ImageRegion.RegionParser;
import app.issue.IssueLayout;
import app.issue.TextBlock;

public final class ArticleEndListener implements EndElementListener {

    public final ArticleXmlReader holder;
    public final IssueLayout issueHolder;
    public final TextBlock.TextRectParser titleBuilder;
    public final TextBlock.TextRectParser subtitleBuilder;
    public final TextBlock.TextRectParser authorBuilder;
    public final TextBlock.TextRectParser bylineBuilder;
    public final TextBlock.TextRectParser textBuilder;
    public final TextBlock.TextRectParser annotationBuilder;
    public final RegionParser imageBuilder;

    public ArticleEndListener(
            final ArticleXmlReader holder,
            final TextBlock.TextRectParser titleBuilder,
            final TextBlock.TextRectParser subtitleBuilder,
            final TextBlock.TextRectParser authorBuilder,
            final TextBlock.TextRectParser bylineBuilder,
            final TextBlock.TextRectParser textBuilder,
            final TextBlock.TextRectParser annotationBuilder,
            final RegionParser imageBuilder,
            final IssueLayout issueHolder) {

        this.holder = holder;
        this.titleBuilder = titleBuilder;
        this.subtitleBuilder = subtitleBuilder;
        this.authorBuilder = authorBuilder;
        this.bylineBuilder = bylineBuilder;
        this.textBuilder = textBuilder;
        this.annotationBuilder = annotationBuilder;
        this.imageBuilder = imageBuilder;
        this.issueHolder = issueHolder;
    }

    @Override
    public final void end() {
        final ArticleXmlReader holder = this.holder;
        final TextBlock.TextRectParser titleBuilder = this.titleBuilder;
        final TextBlock.TextRectParser subtitleBuilder = this.subtitleBuilder;
        final TextBlock.TextRectParser authorBuilder = this.authorBuilder;
        final TextBlock.TextRectParser bylineBuilder = this.bylineBuilder;
        final TextBlock.TextRectParser textBuilder = this.textBuilder;
        final TextBlock.TextRectParser annotationBuilder = this.annotationBuilder;
        final RegionParser imageBuilder = this.imageBuilder;
        final IssueLayout issueHolder = this.issueHolder;

        // Only the title block becomes firstPage here; the check further down replaces a missing
        // title with an empty block.
        holder.article.firstPage = titleBuilder.getBlock();
        titleBuilder.block = null;

        TextBlock subtitleBlock = subtitleBuilder.getBlock();
        // Only the subtitle's text is kept; with no subtitle element the field becomes null.
        holder.article.subtitle = subtitleBlock != null ? subtitleBlock.text : null;
        subtitleBuilder.block = null;

        holder.article.author = authorBuilder.getBlock();
        authorBuilder.block = null;

        // The byline block is stored in firstLandscapePage, the same field the JSON parser fills
        // with the author or byline.
        holder.article.firstLandscapePage = bylineBuilder.getBlock();
        bylineBuilder.block = null;

        // the body text block is built but not kept on the article
        textBuilder.getBlock();
        // The body parser must still be cleared, or its block would carry into the next article.
        textBuilder.block = null;


        holder.article.firstPortraitPage = annotationBuilder.getBlock();
        annotationBuilder.block = null;

        // The region list is handed over, and the parser's field is nulled so it no longer points
        // at this article's list.
        holder.article.regions = imageBuilder.regions;
        imageBuilder.regions = null;
        // The list is created on the first article and then reused for every later one.
        if (holder.links == null) {
            holder.links = new ArrayList<>();
        }
        // After this, firstPage is never null: an article with no title element gets an empty
        // TextBlock.
        if (holder.article.firstPage == null) {
            holder.article.firstPage = new TextBlock();
        }
        // The source's language code is used for both language fields.
        holder.article.titleText = issueHolder.getSource().getLanguage();
        holder.article.subtitleText = issueHolder.getSource().getLanguage();

        // The add comes last, so every article in the list already has all its fields set.
        holder.links.add(holder.article);
    }

}
