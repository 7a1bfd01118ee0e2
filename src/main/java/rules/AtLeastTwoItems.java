/*
 * A catalog filter that matches when the feed holds at least two article items. Its count()
 * returns 2 and its getType() returns 203.
 */
package rules;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AtLeastTwoItems implements CatalogFilter {
   @Override
   public final boolean matches(List<? extends FeedItem> var1) {
      // Example: three items of which one is an article give a size of 1, so the filter does not
      // match.
      return CollectionsKt.filterIsInstance(var1, ArticleItem.class).size() >= 2;
   }

   @Override
   public final int count() {
      return 2;
   }

   @Override
   public final int getType() {
      return 203;
   }
}
