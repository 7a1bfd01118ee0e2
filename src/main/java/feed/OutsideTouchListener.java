/*
 * Detects touches that land outside the article's root view and tells the fragment about them.
 * Each event's raw screen coordinates are tested against root's global visible rectangle. A touch
 * outside calls onOutsideTouch and is consumed, and a touch inside is not consumed.
 */
package feed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import app.databinding.ArticleBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OutsideTouchListener implements View.OnTouchListener {
	public final ArticleBinding articleBinding;
	public final ArticleFragment articleFragment;

	public OutsideTouchListener(ArticleBinding articleBinding, ArticleFragment articleFragment) {
        this.articleBinding = articleBinding;
        this.articleFragment = articleFragment;
    }

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
        ArticleBinding articleBinding = this.articleBinding;
        ArticleFragment articleFragment = this.articleFragment;
        ArticleFragment.Companion companion = ArticleFragment.Companion;
        Intrinsics.checkNotNullParameter(articleBinding, "$this_with");
        Intrinsics.checkNotNullParameter(articleFragment, "this$0");
        Rect rect = new Rect();
        articleBinding.root.getGlobalVisibleRect(rect);
        // XOR with true negates contains. Rect.contains excludes the right and bottom edges, so
        // for a rect of (0,0,100,200) a touch at (100,50) counts as outside. Every action type is
        // tested, including moves.
        boolean contains = true ^ rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        if (contains) {
            articleFragment.onOutsideTouch();
        }
        return contains;
    }
}
