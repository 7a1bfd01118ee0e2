/*
 * Keeps a row's title text view, found once at construction. A layout without R.id.title throws
 * there.
 */
package app.collections;

import android.view.View;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;

import expandable.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class TitleViewHolder extends BaseViewHolder {
	public static final Companion Companion = new Companion();

	public final TextView titleView;

	public TitleViewHolder(View view) {
		super(view);

		View titleFound = view.findViewById(R.id.title);
		Intrinsics.checkNotNullExpressionValue(titleFound, "findViewById(...)");

		titleView = (TextView) titleFound;
	}

	public static final class Companion {
	}
}
