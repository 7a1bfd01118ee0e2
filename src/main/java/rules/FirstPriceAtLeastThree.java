/*
 * A catalog filter that matches when the first article item has a layout reference and a rate of
 * at least 3.
 */
package rules;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FirstPriceAtLeastThree implements CatalogFilter {
   @Override
   public final boolean matches(List<? extends FeedItem> var1) {
      List var3 = CollectionsKt.filterIsInstance(var1, ArticleItem.class);
      boolean var2;
      // The size check runs first, so get(0) is only reached on a non-empty list. A rate of
      // exactly 3.0 passes and 2.9 fails.
      if (var3.size() >= 1 && ((ArticleItem)var3.get(0)).article.layoutRef != null && ((ArticleItem)var3.get(0)).article.rate >= (double)3.0F) {
         var2 = true;
      } else {
         var2 = false;
      }

      return var2;
   }

   @Override
   public final int count() {
      return 1;
   }

   @Override
   public final int getType() {
      return 202;
   }
}
