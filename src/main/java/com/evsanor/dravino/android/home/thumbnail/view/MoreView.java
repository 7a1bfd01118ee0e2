package com.evsanor.dravino.android.home.thumbnail.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * The "see all" cell at the end of a publications row: a cover-sized box (id thumbnail, sized by
 * the adapter to one page) with the "See all" label on it.
 */
public final class MoreView extends FrameLayout {
    public final ImageView thumbnail;
    public final TextView label;

    public MoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbnail = new ImageView(context);
        thumbnail.setId(R.id.thumbnail);
        thumbnail.setBackgroundColor(Color.LTGRAY);
        addView(thumbnail, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        label = new TextView(context);
        label.setText(R.string.see_all);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
