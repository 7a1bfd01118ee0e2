/*
 * A catalog filter that matches when at least two article items exist and both of the first two
 * have a layout reference.
 */
package rules;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FirstTwoReady implements CatalogFilter {
   @Override
   public final boolean matches(List<? extends FeedItem> var1) {
      List var3 = CollectionsKt.filterIsInstance(var1, ArticleItem.class);
      boolean var2;
      // && short-circuits, so get(1) is only called once the size is known to be at least 2.
      if (var3.size() >= 2 && ((ArticleItem)var3.get(0)).article.layoutRef != null && ((ArticleItem)var3.get(1)).article.layoutRef != null) {
         var2 = true;
      } else {
         var2 = false;
      }

      return var2;
   }

   @Override
   public final int count() {
      return 2;
   }

   @Override
   public final int getType() {
      return 201;
   }
}
