/*
 * Defines a rule set of ten primary rules and AtLeastOneItem as the single secondary rule, with a
 * selector for narrow widths. ArticleLayout tries this selector once per orientation pass, into
 * whichever list that pass fills.
 */
package app.articlelayout;

import android.content.Context;
import android.graphics.Point;

import device.DeviceUtils;

import java.util.List;

import rules.WeightedTripleComparison;
import rules.AtLeastTwoItems;
import rules.SecondReadyCheck;
import rules.FirstTwoReady;
import rules.AtLeastOneItem;
import rules.ReadySlotsZeroOneTwo;
import rules.ReadySlotsZeroOneThree;
import rules.FirstPriceAtLeastThree;
import rules.FirstPriceThresholdCheck;
import rules.LongTextLengthCheck;
import rules.ThreeItemsFirstReady;

public final class SmallLayout extends LayoutRuleSet {
	
	public static final SmallLayout.SmallLayoutSelector selector = new SmallLayout.SmallLayoutSelector();
	
	public SmallLayout(Context context) {
		addPrimaryRules(new ReadySlotsZeroOneTwo(),
			new ReadySlotsZeroOneThree(),
			new FirstPriceAtLeastThree(),
			new FirstPriceThresholdCheck(),
			new LongTextLengthCheck(),
			new ThreeItemsFirstReady(),
			new WeightedTripleComparison(),
			new AtLeastTwoItems(),
			new SecondReadyCheck(),
			new FirstTwoReady());
		
		addSecondaryRules(new AtLeastOneItem());
	}
	
	public static final class SmallLayoutSelector {
		
		public final void addIfFits(List<LayoutRuleSet> list, Context context, Point size) {
			float density = DeviceUtils.density;
			
			// Accepts widths from 0 up to and including the truncated 800 * density; at density
			// 3.0 that is 0 to 2400, and negative widths are rejected.
			boolean fits = 0 <= size.x && size.x <= (int) (800 * density);
			
			if (fits) {
				list.add(new SmallLayout(context));
			}
		}
	}
}
