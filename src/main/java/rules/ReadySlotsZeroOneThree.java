/*
 * A catalog filter that matches when at least four article items exist and those at indices 0, 1
 * and 3 have layout references. Index 2 is not checked.
 */
package rules;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ReadySlotsZeroOneThree implements CatalogFilter {
   @Override
   public final boolean matches(List<? extends FeedItem> var1) {
      List var3 = CollectionsKt.filterIsInstance(var1, ArticleItem.class);
      boolean var2;
      // The count() bound of 4 keeps get(3) in range, and a lower count() would let a shorter list
      // reach get(3) and throw.
      if (var3.size() >= this.count() && ((ArticleItem)var3.get(0)).article.layoutRef != null && ((ArticleItem)var3.get(1)).article.layoutRef != null && ((ArticleItem)var3.get(3)).article.layoutRef != null) {
         var2 = true;
      } else {
         var2 = false;
      }

      return var2;
   }

   @Override
   public final int count() {
      return 4;
   }

   @Override
   public final int getType() {
      return 205;
   }
}
