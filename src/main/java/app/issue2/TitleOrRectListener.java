package app.issue2;

import android.sax.EndTextElementListener;

import app.access.Ref;
import app.article.xml.ArticleXmlReader;
import app.issue.PageRect;

/**
 * Kind 0 stores the text as the title of the Issue held in a Ref (dropped while the Ref is empty).
 * Any other kind parses the text as the rect of the article's next-article cross link; text that
 * is not a rect leaves it unchanged.
 */
public final class TitleOrRectListener implements EndTextElementListener {

    public final Object target;
    public final int kind;

    public TitleOrRectListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void end(String body) {
        switch (this.kind) {
            case 0: {
                Object value = ((Ref) this.target).value;
                if (value != null) {
                    ((Issue) value).title = body;
                }
                break;
            }
            default: {
                ArticleXmlReader reader = (ArticleXmlReader) this.target;
                PageRect rect = PageRect.tryParse(body);
                if (rect != null) {
                    // nextArticle is set by the start of the cross-link element.
                    reader.article.nextArticle.rect = rect;
                }
                break;
            }
        }
    }
}
