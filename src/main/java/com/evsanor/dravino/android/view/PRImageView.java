package com.evsanor.dravino.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for publication covers: it takes the width it is given and a height that keeps
 * the image's aspect ratio, at most getMaxHeight(). With needFillVertically it fills the height it
 * is given instead.
 */
public class PRImageView extends AppCompatImageView {
    private boolean needFillVertically = true;

    public PRImageView(Context context) {
        this(context, null);
    }

    public PRImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public boolean getNeedFillVertically() {
        return needFillVertically;
    }

    public void setNeedFillVertically(boolean needFillVertically) {
        this.needFillVertically = needFillVertically;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (needFillVertically || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        int maxHeight = getMaxHeight();
        if (maxHeight > 0 && height > maxHeight) {
            height = maxHeight;
        }
        setMeasuredDimension(width, height);
    }
}
