package app.articlelayout;

import app.filters.CatalogFilter;
import feed.items.ArticleGroupItem;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import hub.ArticleGroupWrapper;
import hub.HubItemWrapper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 *     Class that contains primary and secondary rules.
 *     After the first applied rule, this rule moved to the end of the list.
 * </p>
 */
public class LayoutRuleSet {
	/**
	 * These lists are mutated by applyFirstMatch. Their order is state that carries over between
	 * pages filled with this rule set.
	 */
	public final LinkedList<CatalogFilter> primaryRules = new LinkedList<>();
	public final LinkedList<CatalogFilter> secondaryRules = new LinkedList<>();
	
	/**
	 * Add primary rules.
	 * They are checked starting from the first rule until the first one matches.
	 * After the first applied rule, this rule moved to the end of the list.
	 */
	public final void addPrimaryRules(CatalogFilter... filters) {
		for (CatalogFilter filter : filters) {
			this.primaryRules.add(filter);
		}
	}
	
	/**
	 * Items must be ArticleItems, or the cast fails. Nulls are popped but not counted. If items
	 * run out, the group is smaller: count 3 with 2 items left gives a group of 2. Returns false
	 * with items untouched when no rule matches.
	 */
	public final boolean applyFirstMatch(LinkedList<CatalogFilter> ruleSet, LinkedList<FeedItem> items, List<HubItemWrapper> itemResult) {
		for (CatalogFilter filter : ruleSet) {
			if (filter.matches(items)) {
				int matchedType = filter.getType();
				int count = filter.count();
				List<ArticleItem> articles = new ArrayList<>();
				while (articles.size() < count && !items.isEmpty()) {
					ArticleItem item = (ArticleItem) items.pop();
					if (item != null) {
						articles.add(item);
					}
				}
				ArticleGroupItem articleGroupItem = new ArticleGroupItem(matchedType, articles);
				itemResult.add(new ArticleGroupWrapper(articleGroupItem));
				// Update order of used rules
				ruleSet.remove(filter);
				ruleSet.add(filter);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Add secondary rules.
	 * They are checked starting from the first rule until the first one matches.
	 * After the first applied rule, this rule moved to the end of the list.
	 */
	public final void addSecondaryRules(CatalogFilter... filters) {
		for (CatalogFilter filter : filters) {
			this.secondaryRules.add(filter);
		}
	}
}
