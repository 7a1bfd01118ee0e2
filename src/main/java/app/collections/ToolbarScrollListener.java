package app.collections;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;

import kotlin.jvm.internal.Intrinsics;

import ui.ext.RecyclerViewExtensionsKt;

/**
 * Recolours the toolbar background on every scroll callback.
 */
public final class ToolbarScrollListener extends RecyclerView.OnScrollListener {
	public final Toolbar toolbar;

	public ToolbarScrollListener(Toolbar p1) {
		toolbar = p1;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

		// When U() is true the fraction is 0, so the toolbar keeps colorSecondary. Otherwise the
		// scroll offset is measured against the toolbar height.
		float fraction = recyclerView.U() ? 0.0F : RecyclerViewExtensionsKt.getScrollOffsetFraction(recyclerView, toolbar.getHeight());

		Context context = recyclerView.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

		// Theme colours are read on each callback, so they follow the current context.
		int secondary = p0.b_2.d_2.a(context, R.color.colorSecondary);
		int secondaryVariant = p0.b_2.d_2.a(context, R.color.colorSecondaryVariant);

		// Blend the toolbar colour between the two theme colours by scroll position
		Number number = l9.b_2.a.evaluate(fraction, secondary, secondaryVariant);

		Intrinsics.checkNotNullExpressionValue(number, "evaluate(...)");

		toolbar.setBackgroundColor(number.intValue());
	}
}
