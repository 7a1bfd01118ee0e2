/*
 * A catalog filter that weighs the second and third article items against the first and matches
 * when the pair, doubled, reaches the first item's weight plus its body length.
 */
package rules;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class WeightedTripleComparison implements CatalogFilter {
   @Override
   public final boolean matches(List<? extends FeedItem> var1) {
      List var3 = CollectionsKt.filterIsInstance(var1, ArticleItem.class);
      boolean var2 = false;
      // Items 1 and 2 need layout references, and item 0 does not.
      if (var3.size() >= 3 && ((ArticleItem)var3.get(1)).article.layoutRef != null && ((ArticleItem)var3.get(2)).article.layoutRef != null) {
         // The second and third items together, doubled, must outweigh the first one.
         double var4 = (a0.ArticleTextWeight.weight((ArticleItem)var3.get(1)) + a0.ArticleTextWeight.weight((ArticleItem)var3.get(2))) * (double)2;
         // The first item's body length is added on top of its weight, and a null body counts as
         // 0.
         double var6 = a0.ArticleTextWeight.weight((ArticleItem)var3.get(0));
         String var8 = ((ArticleItem)var3.get(0)).article.getBody();
         // Example: weights 40 and 60 give (40 + 60) * 2 = 200. A first item of weight 120 with an
         // 80-character body also gives 200, so the filter matches.
         if (var4 >= var6 + (double)(var8 != null ? var8.length() : 0)) {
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
      return 206;
   }
}
