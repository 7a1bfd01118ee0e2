package com.evsanor.dravino.android.reading.nativeflow.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import app.issue.Article;

import app.ui.ViewUtils;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.List;

/**
 * Related stories view that observes the touch events itself
 * to detect taps on the stories
 */
public class RelatedStoriesEmbeddedView extends RelatedStoriesView {
    /**
     * Touches held longer than this are not treated as story taps.
     */
    private static final int MAX_CLICK_DURATION = 500; // msec
    public long lastTouchTime;
    public List<Article> stories;
    public RelatedStoriesListener listener;

    public RelatedStoriesEmbeddedView(Context context) {
        super(context);
    }

    public RelatedStoriesEmbeddedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelatedStoriesEmbeddedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Taps are detected in onInterceptTouchEvent instead, so no per-item listener is attached.
     */
    @Override
    public final void bindStoryClick(RelatedStoriesListener listener, Article story, View storyView) {
        // no story view click processing
    }

    @Override
    public final void bindStories(List<Article> stories, int width, RelatedStoriesListener listener) {
        // Kept so the touch handler can map child i of storiesList to stories.get(i); bindStories
        // adds one child per story, in order.
        this.stories = stories;
        this.listener = listener;

        super.bindStories(stories, width, listener);
    }

    /**
     * Always returns false, so children and the scroller still receive every event; taps are only
     * observed here.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        //Observe touch events to detect single tap for story reading
        //allow micro-scrolling
        //match stories by the horizontal axis only

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //prohibit the parent from intercepting the event - we observe everything instead
                getParent().requestDisallowInterceptTouchEvent(true);

                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // Only duration since the last ACTION_DOWN is checked, not distance, so a short
                // drag still counts as a tap.
                long clickDuration = System.currentTimeMillis() - lastTouchTime;
                if (clickDuration <= MAX_CLICK_DURATION) {
                    //process the click if it falls on the story area (item less context button)
                    Rect scrollerLocation = ViewUtils.getRelativeRect(storiesList, this);
                    HorizontalScrollView storiesScroller = (HorizontalScrollView) storiesList.getParent();
                    // Converts the tap into storiesList coordinates. For example, scrollX 300,
                    // list left 16 and tap x 50 give 334.
                    int offsetX = storiesScroller.getScrollX() - scrollerLocation.left; // adjust with scroll view offsets
                    int offsetY = -scrollerLocation.top;
                    Point tapped = new Point((int)(ev.getX() + offsetX), (int)(ev.getY() + offsetY));
                    for (int i = 0; i < storiesList.getChildCount(); i++) {
                        ViewGroup storiesContainer = (ViewGroup) storiesList.getChildAt(i);
                        // Only the x axis selects the story; y is used just for the menu check.
                        if (tapped.x >= storiesContainer.getLeft() && tapped.x <= storiesContainer.getRight()) {
                            //check if menu buttons are tapped
                            int menuX = tapped.x - storiesContainer.getLeft(); // adjust with the item's offset
                            int menuY = tapped.y - storiesContainer.getTop();
                            View buttonsView = storiesContainer.findViewById(R.id.related_contextMenu);
                            // Taps on the context menu are left to its own click listener.
                            if (buttonsView == null || !ViewUtils.getRelativeRect(buttonsView, storiesContainer).contains(menuX, menuY)) {
                                listener.onStoryClicked(stories.get(i));
                            }
                            return false;
                        }
                    }
                }
                break;
        }

        return false;
    }
}
