package app.articlelayout;

import app.handlers.LogBuilder;

import android.content.Context;
import android.graphics.Point;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import feed.items.FeedItem;
import feed.items.HomeFeedSectionItem;
import logging.Log2;
import hub.HubItemWrapper;

/**
 * Hold all layouts to choose from.
 * Each page type remembers which of its layouts was used last and takes
 * the next one from the list the next time a page of that type is filled.
 */
public final class ArticleLayout {
	/**
	 * Only placements for this page type reach the caller. Other types still advance their
	 * rotation and record item ids.
	 */
	public final int mainType;
	
	/**
	 * Key 2 holds the layouts for the wider-than-tall orientation, and key 1 those for the other.
	 */
	public final Map<Integer, List<LayoutRuleSet>> layoutsByType = MapsKt.mapOf(
		new Pair<>(1, new ArrayList<>()),
		new Pair<>(2, new ArrayList<>()));
	/**
	 * Holds the index of the next layout to use for each page type. Insertion order is kept.
	 */
	public final LinkedHashMap<Integer, Integer> layoutIndexByType = MapsKt.linkedMapOf(
		new Pair<>(1, 0),
		new Pair<>(2, 0));
	
	/**
	 * Fills both orientations by swapping size. The caller's Point is left with x and y swapped.
	 */
	public ArticleLayout(Context context, Point size, int pageType) {
		mainType = pageType;
		List<LayoutRuleSet> twoColumnLayouts = layoutsByType.get(2);
		List<LayoutRuleSet> oneColumnLayouts = layoutsByType.get(1);
		
		if (twoColumnLayouts == null || oneColumnLayouts == null) {
			return;
		}
		
		// The add order sets the rotation order. Medium and Small can both be added when the width
		// is exactly 800 dp.
		if (size.x > size.y) {
			XLargeLayout.selector.addIfFits(twoColumnLayouts, context, size);
			MediumLayout.selector.addIfFits(twoColumnLayouts, context, size);
			SmallLayout.selector.addIfFits(twoColumnLayouts, context, size);
		} else {
			LargeLayout.selector.addIfFits(oneColumnLayouts, context, size);
			MediumLayout.selector.addIfFits(oneColumnLayouts, context, size);
			SmallLayout.selector.addIfFits(oneColumnLayouts, context, size);
		}
		// Only the first orientation must yield a layout. The swapped one may add none.
		if (twoColumnLayouts.isEmpty() && oneColumnLayouts.isEmpty()) {
			throw new RuntimeException("No valid layout for current screen");
		}
		
		size.set(size.y, size.x);
		if (size.x > size.y) {
			XLargeLayout.selector.addIfFits(twoColumnLayouts, context, size);
			MediumLayout.selector.addIfFits(twoColumnLayouts, context, size);
			SmallLayout.selector.addIfFits(twoColumnLayouts, context, size);
		} else {
			LargeLayout.selector.addIfFits(oneColumnLayouts, context, size);
			MediumLayout.selector.addIfFits(oneColumnLayouts, context, size);
			SmallLayout.selector.addIfFits(oneColumnLayouts, context, size);
		}
	}
	
	/**
	 * Create item list for page
	 * @param result                 - list of items for rendering page
	 * @param pageType               - page type (1 or 2) whose layouts are used
	 * @param items                  - items to fill the page
	 * @param leftover               - list for mutation in function.
	 *                                 Every item that was not placed is added to this list
	 * @param sectionItem            - section item whose section records the items placed for this page type
	 * @param adaptToFillingPercent  - whether the secondary rules are also used to place the remaining items
	 */
	public final void fillPage(List<HubItemWrapper> result, int pageType, List<? extends FeedItem> items, List<FeedItem> leftover, HomeFeedSectionItem sectionItem, boolean adaptToFillingPercent) {
		Integer index = layoutIndexByType.get(pageType);
		if (index == null) {
			return;
		}
		List<LayoutRuleSet> list = layoutsByType.get(pageType);
		if (list == null || list.isEmpty()) {
			return;
		}
		List<FeedItem> pageLeftover = new ArrayList<>();
		// Works on a copy, so the caller's list is not consumed.
		List<HubItemWrapper> articleGroupList = fillPageInternal(list.get(index), new LinkedList<>(items), pageLeftover, adaptToFillingPercent);
		if (pageType == mainType) {
			result.addAll(articleGroupList);
			leftover.addAll(pageLeftover);
		}
		if (sectionItem != null && sectionItem.section != null) {
			List<Integer> itemIdsToSave = new ArrayList<>();
			for (HubItemWrapper item : articleGroupList) {
				itemIdsToSave.add(item.getItemId());
			}
			// Replaces any ids stored earlier for this page type.
			sectionItem.section.pageItemIds.put(pageType, itemIdsToSave);
		}
		// Rotation example: with 3 layouts the index goes 0, 1, 2, 0.
		layoutIndexByType.put(pageType, index + 1);
		int nextIndex = layoutIndexByType.get(pageType);
		// Start over from the first layout once all layouts of this page type were used
		if (nextIndex == list.size()) {
			layoutIndexByType.put(pageType, 0);
		}
	}
	
	private List<HubItemWrapper> fillPageInternal(LayoutRuleSet layoutRuleSet, LinkedList<FeedItem> items, List<FeedItem> leftover, boolean pageFullFilling) {
		List<HubItemWrapper> itemList = new ArrayList<>();
		
		// Work flow is:
		// 1. Fill articles using primaryRules for as long as one of them matches the remaining items
		// 2. If requested, fill the rest using secondaryRules for as long as one of them matches
		while (!items.isEmpty() && layoutRuleSet.applyFirstMatch(layoutRuleSet.primaryRules, items, itemList));
		while (pageFullFilling && !items.isEmpty() && layoutRuleSet.applyFirstMatch(layoutRuleSet.secondaryRules, items, itemList));
		
		// Some or all articles could not be placed by any of the rules,
		// so we just add them to leftovers
		if (!items.isEmpty()) {
			// Unplaced items are added in their original order.
			leftover.addAll(items);
			Log2.Logger logger = Log2.logger;
			logger.info(LogBuilder.tagged(logger, "ArticleLayout", "Some articles left and were not added to result, count: ")
				.append(items.size()).toString());
		}
		
		return itemList;
	}
}
