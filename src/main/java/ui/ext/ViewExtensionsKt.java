/*
 * View helpers that defer an action until the view is laid out, get an inflater from the view's
 * context and set visibility.
 */
package ui.ext;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.ViewCompat;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    /**
     * Runs at once only if the view is laid out and no layout is pending. Otherwise it waits for the
     * next layout change.
     */
    public static final void doWhenLaidOut(View view, final Function1<? super View, Unit> action) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            action.invoke(view);
        } else {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed before the action runs, so the action fires once even if later
                    // layouts follow or the action itself triggers one.
                    changedView.removeOnLayoutChangeListener(this);
                    action.invoke(changedView);
                }
            });
        }
    }

    public static final LayoutInflater getLayoutInflater(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Uses the view's own context, so any theme on that context applies to the layouts it
        // inflates.
        return LayoutInflater.from(context);
    }

    public static final void hide(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // 8 is View.GONE: the view is hidden and takes no layout space.
        view.setVisibility(8);
    }

    public static final void show(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // 0 is View.VISIBLE.
        view.setVisibility(0);
    }
}
