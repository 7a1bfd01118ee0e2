/*
 * View holder for a group header row in the expandable list. It finds the title and arrow icon
 * once at construction. The icon switches to an up arrow when the group expands and to a down
 * arrow when it collapses.
 */
package app.collections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;

import expandable.BaseExpandableViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandableHeaderViewHolder extends BaseExpandableViewHolder {
	public static final Companion Companion = new Companion();

	public final ImageView iconView;
	public final TextView titleView;

	public ExpandableHeaderViewHolder(View view) {
		super(view);

		// Both lookups throw at construction if the row layout lacks R.id.title or iv_icon, so an
		// unsuitable layout fails early.
		View titleFound = view.findViewById(R.id.title);
		Intrinsics.checkNotNullExpressionValue(titleFound, "findViewById(...)");
		titleView = (TextView) titleFound;

		View iconFound = view.findViewById(com.evsanor.eldoradonewstimes.android.R.id.iv_icon);
		Intrinsics.checkNotNullExpressionValue(iconFound, "findViewById(...)");
		iconView = (ImageView) iconFound;
	}

	@Override
	public final void collapse() {
		iconView.setImageResource(com.evsanor.eldoradonewstimes.android.R.drawable.ic_arrow_down);
	}

	@Override
	public final void expand() {
		iconView.setImageResource(com.evsanor.eldoradonewstimes.android.R.drawable.ic_arrow_up);
	}

	public static final class Companion {
	}
}
