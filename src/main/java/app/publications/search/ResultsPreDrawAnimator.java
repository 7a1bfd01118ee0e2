/*
 * Runs once before the recycler view next draws, to play an entrance animation on the children
 * that show newly inserted adapter items. It maps the inserted adapter range onto child indexes,
 * groups those children into rows by top edge, and gives each one a start delay from its row and
 * column. It then starts one animator set that scales each view from 0.6 to 1 and fades it in.
 * Returning false skips the frame it fires on, so the views are first drawn already in their start
 * state.
 */
package app.publications.search;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.ui.animation.AnimatorListener;
import app.ui.animation.SimpleViewGridAnimator;
import app.ui.animation.ViewGridAnimator;
import kotlin.jvm.internal.Intrinsics;

public final class ResultsPreDrawAnimator implements ViewTreeObserver.OnPreDrawListener {
    public final RecyclerView recyclerView;
    public final SearchResultsArticlesView resultsView;
    public final int positionStart;
    public final int itemCount;

    public ResultsPreDrawAnimator(RecyclerView recyclerView, SearchResultsArticlesView searchResultsArticlesView, int i2, int i3) {
        this.recyclerView = recyclerView;
        this.resultsView = searchResultsArticlesView;
        this.positionStart = i2;
        this.itemCount = i3;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Removing itself first makes this a one-shot listener; without it, every later frame
        // would restart the animation.
        this.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        // 0 is View.VISIBLE. A list that is not visible gets no animation, but the listener has
        // already been removed.
        if (this.recyclerView.getVisibility() == 0) {
            SearchResultsArticlesView searchResultsArticlesView = this.resultsView;
            RecyclerView recyclerView = this.recyclerView;
            int i2 = this.positionStart;
            int i3 = this.itemCount;
            SearchResultsArticlesView.ThemeWrapperFactory themeWrapperFactory = SearchResultsArticlesView.themeWrapperFactory;
            Objects.requireNonNull(searchResultsArticlesView);
            // With no children there is nothing to map the range onto, and getChildAt(0) below
            // would return null.
            if (recyclerView.getChildCount() != 0) {
                AnimatorSet animatorSet = new AnimatorSet();
                // Converts the adapter start position into a child index by subtracting the
                // adapter position of the first child. For example, items inserted from 12 while
                // the first child shows item 10 give index 2.
                int childAdapterPosition = i2 - recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                // The number of children to take, clipped to the existing children and never
                // negative. With 8 children, 5 items and offset 6: min(8, 11) - 6 = 2. With offset
                // -2: min(8, 3) + 2 = 5, covering indexes -2 to 2, where the negative indexes
                // yield null children that are filtered out below.
                int max = Math.max(Math.min(recyclerView.getChildCount(), i3 + childAdapterPosition) - childAdapterPosition, 0);
                ArrayList arrayList = new ArrayList(max);
                for (int i4 = 0; i4 < max; i4++) {
                    arrayList.add(recyclerView.getChildAt(i4 + childAdapterPosition));
                }
                Sequence t0 = SequencesKt.filterNotNull(CollectionsKt.asSequence(arrayList));
                // A LinkedHashMap keeps rows in the order they are first met, so row order follows
                // child order.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                                Iterator iterator = t0.iterator();
                // group the inserted views into rows by their top edge
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Integer valueOf = Integer.valueOf(((View) next).getTop());
                    Object obj = linkedHashMap.get(valueOf);
                    if (obj == null) {
                        obj = new ArrayList();
                        linkedHashMap.put(valueOf, obj);
                    }
                    ((List) obj).add(next);
                }
                Iterable values = linkedHashMap.values();
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
                for (List rowList : (Iterable<List>) values) {
                    arrayList2.add((View[]) rowList.toArray(new View[0]));
                }
                // Each map entry becomes one row array, and views that share a top edge share a
                // row.
                View[][] views = (View[][]) arrayList2.toArray(new View[0][]);
                ViewGridAnimator gridAnimator = new SimpleViewGridAnimator();
                Intrinsics.checkNotNullParameter(views, "views");
                gridAnimator.views = views;
                // Duration in milliseconds of each view's animation; the timings below are
                // multiples of it and become start delays.
                gridAnimator.duration = 150L;
                int length = views.length;
                // The timings grid has the same shape as the views grid, one entry per view.
                float[][] timings = new float[length][];
                for (int row = 0; row < length; row++) {
                    timings[row] = new float[views[row].length];
                }
                gridAnimator.timings = timings;
                float columnDelay = gridAnimator.columnDelay;
                float columnExtraDelay = gridAnimator.columnExtraDelay;
                float rowDelay = gridAnimator.rowDelay;
                float rowExtraDelay = gridAnimator.rowExtraDelay;
                // stagger each view's start by its row and column in the grid
                if (length > 0) {
                    float maxDelay = 0.0F;
                    for (int row = 0; row < length; row++) {
                        float[] rowTimings = timings[row];
                        int rowLength = rowTimings.length;
                        for (int column = 0; column < rowLength; column++) {
                            // Delays are in units of the duration, and every step past the first
                            // adds the extra delay as well. If rowDelay is 0.5 and rowExtraDelay
                            // is 0.25, row 2 gets 0.25 + 1.0 = 1.25. If columnDelay is 0.3, column
                            // 1 in that row adds 0.3 for 1.55, which is 232 ms at a 150 ms
                            // duration.
                            float rowOffset = Math.max(0, row - 1) * rowExtraDelay + row * rowDelay;
                            float delay = Math.max(0, column - 1) * columnExtraDelay + column * columnDelay + rowOffset;
                            maxDelay = Math.max(maxDelay, delay);
                            rowTimings[column] = delay;
                        }
                    }
                }
                AnimatorSet gridSet = new AnimatorSet();
                View[][] animatedViews = gridAnimator.views;
                if (animatedViews == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("views");
                    throw null;
                }
                int rowCount = animatedViews.length;
                for (int row = 0; row < rowCount; row++) {
                    View[] rowViews = animatedViews[row];
                    int column = 0;
                    for (View view : rowViews) {
                        float[][] viewTimings = gridAnimator.timings;
                        if (viewTimings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("timings");
                            throw null;
                        }
                        float startDelay = viewTimings[row][column] * gridAnimator.duration;
                        Intrinsics.checkNotNullParameter(view, "view");
                        // The start state is applied now, so views do not show at full size while
                        // they wait out their delay. The pivot at the top-left corner makes them
                        // grow from that corner.
                        view.setScaleX(0.6F);
                        view.setScaleY(0.6F);
                        view.setAlpha(0.0F);
                        view.setPivotX(0.0F);
                        view.setPivotY(0.0F);
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{0.6F, 1.0F});
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{0.6F, 1.0F});
                        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0F, 1.0F});
                        AnimatorSet viewSet = new AnimatorSet();
                        // Three plain play calls with no ordering run the scale and fade
                        // animations together.
                        viewSet.play(scaleXAnimator);
                        viewSet.play(scaleYAnimator);
                        viewSet.play(alphaAnimator);
                        // The cast to long drops any fraction of a millisecond.
                        viewSet.setStartDelay((long) startDelay);
                        viewSet.setDuration(gridAnimator.duration);
                        // Views that implement AnimatorListener are handed their own animator set
                        // through onAnimationEnd2.
                        if (view instanceof AnimatorListener) {
                            ((AnimatorListener) view).onAnimationEnd2(viewSet);
                        }
                        gridSet.play(viewSet);
                        column++;
                    }
                }
                // Every per-view set sits in one grid set that starts now; each view's own start
                // delay staggers it.
                animatorSet.play(gridSet);
                animatorSet.start();
            }
        }
        return false;
    }
}
