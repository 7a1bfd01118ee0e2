package rules;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import gr.q_2;

import java.util.List;

/**
 * Matches on item count alone; a single item is enough.
 */
public final class AtLeastOneItem implements CatalogFilter {
   @Override
   public final boolean matches(List<? extends FeedItem> var1) {
      return q_2.X(var1, ArticleItem.class).size() >= 1;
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
