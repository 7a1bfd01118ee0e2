/*
 * A catalog filter that matches when at least three article items exist and the first one has a
 * layout reference.
 */
package rules;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ThreeItemsFirstReady implements CatalogFilter {
   @Override
   public final boolean matches(List<? extends FeedItem> var1) {
      List var3 = CollectionsKt.filterIsInstance(var1, ArticleItem.class);
      boolean var2;
      // Only the first article is checked; the other two only have to exist.
      if (var3.size() >= 3 && ((ArticleItem)var3.get(0)).article.layoutRef != null) {
         var2 = true;
      } else {
         var2 = false;
      }

      return var2;
   }

   @Override
   public final int count() {
      return 3;
   }

   @Override
   public final int getType() {
      return 204;
   }
}
