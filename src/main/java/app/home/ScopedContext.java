/*
 * Passes the given callbacks to its ForwardingArticleActionCallbacks superclass and adds no
 * members of its own.
 */
package app.home;

import app.ui.articleactions.ArticleActionCallbacks;

import app.ui.articleactions.ForwardingArticleActionCallbacks;

public final class ScopedContext extends ForwardingArticleActionCallbacks {
   public ScopedContext(ArticleActionCallbacks callbacks) {
      super(callbacks);
   }
}
