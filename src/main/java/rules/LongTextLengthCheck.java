/*
 * A catalog filter that scores the first article's text and matches when the score reaches 350. It
 * requires count(), which is 3, article items.
 */
package rules;

import app.filters.CatalogFilter;
import app.issue.TextBlock;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class LongTextLengthCheck implements CatalogFilter {
   @Override
   public final boolean matches(List<? extends FeedItem> var1) {
      List var3 = CollectionsKt.filterIsInstance(var1, ArticleItem.class);
      boolean var2 = false;
      // Three articles are needed even though only the first one is measured.
      if (var3.size() >= this.count()) {
         // The title counts one and a half times as much as the body text.
         TextBlock var4 = ((ArticleItem)var3.get(0)).article.getTitle(true);
         int var5;
         if (var4 != null && var4.text != null) {
            var5 = var4.text.length();
         } else {
            var5 = 0;
         }

         String var6 = ((ArticleItem)var3.get(0)).article.getBody();
         // Example: a 100-character title and a 200-character body give 150 + 200 = 350, which is
         // just enough. A missing title or body counts as 0.
         if ((double)var5 * 1.5 + (double)(var6 != null ? var6.length() : 0) >= (double)350.0F) {
            var2 = true;
         }
      }

      return var2;
   }

   @Override
   public final int count() {
      return 3;
   }

   @Override
   public final int getType() {
      return 210;
   }
}
