/*
 * A catalog filter that matches when the feed holds at least one article item. Its count() returns
 * 2 and its getType() returns 211.
 */
package rules;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AtLeastOneItem implements CatalogFilter {
   @Override
   public final boolean matches(List<? extends FeedItem> var1) {
      // Non-article items are dropped before counting, so a list holding only other item kinds
      // fails.
      return CollectionsKt.filterIsInstance(var1, ArticleItem.class).size() >= 1;
   }

   @Override
   public final int count() {
      return 2;
   }

   @Override
   public final int getType() {
      return 211;
   }
}
