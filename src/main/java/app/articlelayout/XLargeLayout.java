/*
 * Defines the rule set for landscape passes and its selector; ArticleLayout consults it only for
 * the two-column list, when width exceeds height. The fourteen primary rules are those of
 * LargeLayout without ThreeItemsTextRule, tried first in the order given here and rotated to the
 * end after each match; LayoutRect is the only secondary rule.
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
import app.rules.ThreeItemsLongLeadRule;
import app.rules.LeadWithContextRule;
import app.rules.LayoutRect;

public final class XLargeLayout extends LayoutRuleSet {
	
	public static final XLargeLayout.XLargeLayoutSelector selector = new XLargeLayout.XLargeLayoutSelector();
	
	public XLargeLayout(Context context) {
		this.addPrimaryRules(new LeadWithContextRule(context),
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
			new ThreeItemsLongLeadRule(context));
		
		this.addSecondaryRules(new LayoutRect());
	}
	
	public static final class XLargeLayoutSelector {
		
		public final void addIfFits(List<LayoutRuleSet> list, Context context, Point size) {
			float density = DeviceUtils.density;
			
			// Same density-scaled threshold as LargeLayout: at density 2.0 a width of 2160 or more
			// fits, and any width that fits here also fits MediumLayout.
			boolean fits = size.x >= (int) (1080 * density);
			
			if (fits) {
				list.add(new XLargeLayout(context));
			}
		}
	}
}
