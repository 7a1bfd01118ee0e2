package app.collections;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;
import com.google.android.material.animation.ArgbEvaluatorCompat;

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

		// While the list is computing its layout the fraction is 0, so the toolbar keeps
		// colorSecondary. Otherwise the scroll offset is measured against the toolbar height.
		float fraction = recyclerView.isComputingLayout() ? 0.0F : RecyclerViewExtensionsKt.getScrollOffsetFraction(recyclerView, toolbar.getHeight());

		Context context = recyclerView.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

		// Theme colours are read on each callback, so they follow the current context.
		int secondary = ContextCompat.getColor(context, R.color.colorSecondary);
		int secondaryVariant = ContextCompat.getColor(context, R.color.colorSecondaryVariant);

		// Blend the toolbar colour between the two theme colours by scroll position
		Number number = ArgbEvaluatorCompat.getInstance().evaluate(fraction, secondary, secondaryVariant);

		Intrinsics.checkNotNullExpressionValue(number, "evaluate(...)");

		toolbar.setBackgroundColor(number.intValue());
	}
}
