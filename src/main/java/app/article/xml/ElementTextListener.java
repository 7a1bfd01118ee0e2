/*
 * One listener class serves three kinds of element text, chosen by kind. Kind 0 stores a rectangle
 * on the current article's previousArticle, kind 1 stores an integer in a Ref, and any other kind
 * sets a HostResolver's host. The target must match its kind, or the cast throws.
 */
package app.article.xml;

import android.sax.EndTextElementListener;
import android.text.TextUtils;

import app.access.Ref;
import app.issue.PageRect;

import app.catalog6.HostResolver;

public final class ElementTextListener implements EndTextElementListener {

    public final Object target;
    public final int kind;

    public ElementTextListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void end(final String text) {
        switch (kind) {
            case 0: {
                final ArticleXmlReader reader = (ArticleXmlReader) target;
                final PageRect pr = PageRect.tryParse(text);
                if (pr != null) {
                    // previousArticle must already exist from ArticleLinkStartListener. Text that
                    // does not parse as a rectangle is ignored.
                    reader.article.previousArticle.rect = pr;
                }
                break;
            }

            case 1: {
                final Ref<Integer> maxVerRef = (Ref<Integer>) target;
                // Text that is not a number makes Integer.parseInt throw. For example, "3" stores
                // 3.
                maxVerRef.value = Integer.parseInt(text);
                break;
            }
            default: {
                final HostResolver resolver = (HostResolver) target;
                // Empty or null text keeps the resolver's current host.
                if (!TextUtils.isEmpty(text)) {
                    resolver.host = text;
                }
                break;
            }
        }
    }

}
