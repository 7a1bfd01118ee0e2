/*
 * Registers the SAX listeners that turn page elements of an issue document into Page objects, and
 * holds what they produce. PageStartListener creates currentPage on each page start. Link, rect
 * and media listeners fill per-page collectors while the page is read. PageEndListener moves those
 * collectors onto the page and appends it to pages, and media items also go to mediaRegions. Both
 * lists stay null until the first page that needs them.
 */
package xml.issue;

import android.sax.Element;

import app.article.xml.ArticleXmlReader;

import common.ValueHolder;

import app.issue.IssueLayout;
import issue.LinkStartListener;
import issue.Links;
import app.issue.MediaContent;
import app.issue.Page;
import app.issue.RectGroupEndListener;
import issue.RectTextListener;

import java.util.ArrayList;
import java.util.LinkedList;

import kotlin.jvm.internal.Ref;

import logging.Log2;

public final class PageParser {
    public Page currentPage;
    public ArrayList pages = null;
    public LinkedList mediaRegions = null;

    public PageParser(IssueLayout issueLayout, Element element, boolean z) {
        // The link element's state is shared by the link listeners and PageEndListener, which
        // empties it after each page.
        Links.LinkState linkState = new Links.LinkState(element.getChild("link"));
        ValueHolder ref = new ValueHolder();
        // A media builder is created only when the flag is false. If building it throws, the error
        // is logged and the holder stays empty.
        if (!z) {
            try {
                ref.value = new MediaContent.MediaContentBuilder(issueLayout.source.getContentPath(), element.getChild("mediaRegions").getChild("mediaRegion"));
            } catch (Exception e) {
                Log2.error(e);
            }
        }
        ArticleXmlReader articleXmlReader = new ArticleXmlReader(issueLayout, element.getChild("article"));
        Ref.ObjectRef firstLinkValue = new Ref.ObjectRef();
        // Both link values start as empty strings and are shared between LinkStartListener and
        // RectGroupEndListener.
        firstLinkValue.element = "";
        Ref.ObjectRef secondLinkValue = new Ref.ObjectRef();
        secondLinkValue.element = "";
        // Collects rect text for the current link group; the same list is passed to the rect and
        // group listeners.
        ArrayList arrayList = new ArrayList();
        linkState.element.setStartElementListener(new LinkStartListener(firstLinkValue, secondLinkValue, 0));
        linkState.element.getChild("rect").setEndTextElementListener(new RectTextListener(arrayList, 0));
        linkState.element.setEndElementListener(new RectGroupEndListener(linkState, firstLinkValue, secondLinkValue, arrayList));
        element.setStartElementListener(new PageStartListener(this, issueLayout, articleXmlReader));
        // The start and end listeners share this parser and the same article reader, so each
        // page's article links stay on that page.
        element.setEndElementListener(new PageEndListener(this, linkState, z, ref, articleXmlReader));
    }
}
