/*
 * Defines a rule set of thirteen primary rules and OneItemCountRule as the single secondary rule,
 * with a selector that adds it when the screen is wide enough. ArticleLayout offers it to the
 * two-column or the one-column list depending on orientation, so one screen can receive a
 * MediumLayout in each list when both passes fit.
 */
package app.articlelayout;

import android.content.Context;
import android.graphics.Point;

import device.DeviceUtils;

import java.util.List;

import app.rule.FirstItemLinkedRule;
import app.rule.TwoItemFirstLinkedRule;
import app.rule.TwoItemFirstLinkedAltRule;
import app.rule.TwoItemsCountRule;
import app.rule.TwoItemSecondLengthRule;
import app.rule.ThreeItemsLinkedRule;
import app.rule.ThreeItemsCountRule;
import app.rule.ThreeItemTextLengthRule;
import app.rule.ThreeItemFirstLengthRule;
import app.rule.ThreeItemTwoLinkedRule;
import app.rule.FourItemsLinkedRule;
import app.rule.FiveItemLengthRule;
import app.rule.SixItemsLinkedRule;
import app.rule.OneItemCountRule;

public final class MediumLayout extends LayoutRuleSet {
	
	public static final MediumLayout.MediumLayoutSelector selector = new MediumLayout.MediumLayoutSelector();
	
	public MediumLayout(Context context) {
		addPrimaryRules(new FirstItemLinkedRule(),
			new TwoItemFirstLinkedRule(),
			new TwoItemFirstLinkedAltRule(),
			new TwoItemsCountRule(),
			new TwoItemSecondLengthRule(),
			new ThreeItemsLinkedRule(),
			new ThreeItemsCountRule(),
			new ThreeItemTextLengthRule(),
			new ThreeItemFirstLengthRule(),
			new ThreeItemTwoLinkedRule(),
			new FourItemsLinkedRule(),
			new FiveItemLengthRule(),
			new SixItemsLinkedRule());
		
		addSecondaryRules(new OneItemCountRule());
	}
	
	public static final class MediumLayoutSelector {
		
		public final void addIfFits(List<LayoutRuleSet> list, Context context, Point size) {
			float density = DeviceUtils.density;
			
			// At density 2.0 the limit is 1600; a width of exactly that value also satisfies
			// SmallLayout's check, so both are added.
			boolean fits = size.x >= (int) (800 * density);
			
			if (fits) {
				list.add(new MediumLayout(context));
			}
		}
	}
}
