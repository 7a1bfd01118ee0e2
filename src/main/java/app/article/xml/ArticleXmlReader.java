package app.article.xml;

import android.sax.Element;

import java.util.ArrayList;

import app.issue.Article;
import app.issue.ImageRegion;
import app.issue.IssueLayout;
import app.issue.Page;
import app.issue.TextBlock;

import app.issue2.TitleOrRectListener;
import app.issue2.XmlTextElementHandler;

public final class ArticleXmlReader
{
    public Page section;

    /**
     * Only wires listeners; the given layout goes to both the root start listener and the root end
     * listener.
     */
    public ArticleXmlReader(IssueLayout articleLayout, Element root) {
        // The parsers are kept in locals so the same instances can be handed to the root end
        // listener, which android.sax calls after all child elements have closed.
        TextBlock.TextRectParser titleParser = new TextBlock.TextRectParser(root.getChild("title"));
        TextBlock.TextRectParser subtitleParser = new TextBlock.TextRectParser(root.getChild("subtitle"));
        TextBlock.TextRectParser copyrightParser = new TextBlock.TextRectParser(root.getChild("copyright"));
        TextBlock.TextRectParser bylineParser = new TextBlock.TextRectParser(root.getChild("byline"));
        TextBlock.TextRectParser subsectionParser = new TextBlock.TextRectParser(root.getChild("subsection"));
        TextBlock.TextRectParser annotationParser = new TextBlock.TextRectParser(root.getChild("annotation"));
        ImageRegion.RegionParser photoParser = new ImageRegion.RegionParser(root.getChild("image"));


        // The start listener also gets the image parser, so one region parser instance is seen at
        // both the start and the end of the root element.
        root.setStartElementListener(new ArticleStartListener(this, articleLayout, photoParser));

        root.getChild("text").setStartElementListener(new FileStartListener(this));

        root.getChild("rect").setEndTextElementListener(new FlagTextListener(this, 0));

        // Each cross-link kind has its own start listener plus a listener on its nested rect
        // child; android.sax matches children by path, so these rect listeners are separate from
        // the root-level rect one above.
        Element crosslinkElement3 = root.getChild("toCrossLinkArticle");
        crosslinkElement3.setStartElementListener(new ArticleRefStartListener(this));
        crosslinkElement3.getChild("rect").setEndTextElementListener(new TitleOrRectListener(this, 2));

        Element crosslinkElement2 = root.getChild("fromCrossLinkArticle");
        crosslinkElement2.setStartElementListener(new ArticleLinkStartListener(this));
        crosslinkElement2.getChild("rect").setEndTextElementListener(new ElementTextListener(this, 0));

        Element crosslinkElement = root.getChild("toCrossLinkPage");
        crosslinkElement.setStartElementListener(new PageNoStartListener(this));
        crosslinkElement.getChild("rect").setEndTextElementListener(new XmlTextElementHandler(this, 2));

        root.setEndElementListener(new ArticleEndListener(this, titleParser, subtitleParser, copyrightParser, bylineParser, subsectionParser, annotationParser, photoParser, articleLayout));
    }

    public Article article;
    /**
     * Nothing in the constructor assigns it, so it stays null until a listener sets it.
     */
    public ArrayList links = null;
}
