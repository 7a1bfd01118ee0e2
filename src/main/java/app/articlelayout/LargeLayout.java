/*
 * Defines a rule set of fifteen primary rules and LayoutRect as the single secondary rule, with a
 * selector that adds it when the width is large enough. ArticleLayout consults this selector only
 * for the one-column list, on whichever orientation pass has width no greater than height. Primary
 * rules are tried in the order given here, and each matched rule then moves to the end of the
 * list.
 */
package app.articlelayout;

import android.content.Context;
import android.graphics.Point;

import device.DeviceUtils;

import java.util.List;

import app.rules.FourItemsRule;
import app.rules.EightItemsRule;
import app.rules.FiveItemsRule;
import app.rules.FourItemsLongTextRule;
import app.rules.FourItemsMediumTextRule;
import app.rules.FourItemsWithTitlesRule;
import app.rules.SixItemsWithoutTitlesRule;
import app.rules.LongFirstArticleRule;
import app.rules.ThreeItemsWithTitleRule;
import app.rules.ThreeItemsShortLeadRule;
import app.rules.ThreeItemsRule;
import app.rules.ArticleTextRule;
import app.rules.ThreeItemsTextRule;
import app.rules.ThreeItemsLongLeadRule;
import app.rules.LeadWithContextRule;
import app.rules.LayoutRect;

public final class LargeLayout extends LayoutRuleSet {
	
	public static final LargeLayout.LargeLayoutSelector selector = new LargeLayout.LargeLayoutSelector();
	
	public LargeLayout(Context context) {
		addPrimaryRules(new LeadWithContextRule(context),
			new FourItemsWithTitlesRule(),
			new FourItemsRule(),
			new EightItemsRule(),
			new FiveItemsRule(),
			new FourItemsLongTextRule(),
			new FourItemsMediumTextRule(),
			new SixItemsWithoutTitlesRule(),
			new LongFirstArticleRule(context),
			new ThreeItemsWithTitleRule(context),
			new ThreeItemsRule(context),
			new ThreeItemsShortLeadRule(context),
			new ArticleTextRule(context),
			new ThreeItemsTextRule(),
			new ThreeItemsLongLeadRule(context));
		
		addSecondaryRules(new LayoutRect());
	}
	
	public static final class LargeLayoutSelector {
		
		public final void addIfFits(List<LayoutRuleSet> list, Context context, Point size) {
			float density = DeviceUtils.density;
			
			// The threshold is density-scaled and truncated: at density 2.0 the width must be at
			// least 2160, at 1.5 at least 1620.
			boolean fits = size.x >= (int) (1080 * density);
			
			if (fits) {
				list.add(new LargeLayout(context));
			}
		}
	}
}
