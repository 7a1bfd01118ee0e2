package com.evsanor.dravino.android.tooltips;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A tip bubble with one text. showNear places it beside an anchor rectangle, on the first side
 * that fits inside the allowed bounds without covering a restricted area, and hides it when no
 * side fits.
 */
public class ToolTipView extends FrameLayout {

    /** The side of the anchor the tip is placed on. */
    public enum Position {
        BELOW,
        ABOVE,
        RIGHT,
        LEFT
    }

    private final TextView textView;

    public ToolTipView(Context context) {
        this(context, null);
    }

    public ToolTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Measures the tip and moves it next to anchor on the first of positions where it lies inside
     * bounds and meets none of restrictions. The chosen area is added to restrictions so that
     * later tips keep clear of it. Without a fitting side the tip is hidden.
     */
    public void showNear(List<Rect> restrictions, Rect anchor, Rect bounds, Position[] positions) {
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, bounds.width()), MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, bounds.height()), MeasureSpec.AT_MOST);
        measure(widthSpec, heightSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (Position position : positions) {
            Rect place = placeFor(position, anchor, width, height);
            if (!bounds.contains(place)) {
                continue;
            }
            boolean blocked = false;
            for (Rect restriction : restrictions) {
                if (Rect.intersects(restriction, place)) {
                    blocked = true;
                    break;
                }
            }
            if (blocked) {
                continue;
            }
            setTranslationX(place.left);
            setTranslationY(place.top);
            restrictions.add(place);
            setVisibility(View.VISIBLE);
            return;
        }
        setVisibility(View.GONE);
    }

    private static Rect placeFor(Position position, Rect anchor, int width, int height) {
        int left;
        int top;
        switch (position) {
            case ABOVE:
                left = anchor.centerX() - width / 2;
                top = anchor.top - height;
                break;
            case RIGHT:
                left = anchor.right;
                top = anchor.centerY() - height / 2;
                break;
            case LEFT:
                left = anchor.left - width;
                top = anchor.centerY() - height / 2;
                break;
            case BELOW:
            default:
                left = anchor.centerX() - width / 2;
                top = anchor.bottom;
                break;
        }
        return new Rect(left, top, left + width, top + height);
    }
}
