package com.evsanor.dravino.android.reading.nativeflow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.issue.Tag;

/**
 * A scrolling row of an article's tags. A tap on a tag goes to the click listener and to the
 * panel's listener, either of which may be unset.
 */
public class TagsPanel extends HorizontalScrollView {

    /** Told which tag the reader selected. */
    public interface Listener {
        void onTagSelected(Tag tag);
    }

    /** Told which tag was clicked. */
    public interface OnTagClickListener {
        void onTagClick(Tag tag);
    }

    private final LinearLayout row;
    private Listener listener;
    private OnTagClickListener onTagClickListener;

    public TagsPanel(Context context) {
        this(context, null);
    }

    public TagsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /** Shows one label per tag, in order; null or empty hides the panel. */
    public void setTags(List<Tag> tags) {
        row.removeAllViews();
        if (tags == null || tags.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (Tag tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(tag.name);
            label.setPadding(padding, padding / 2, padding, padding / 2);
            label.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag);
                }
                if (listener != null) {
                    listener.onTagSelected(tag);
                }
            });
            row.addView(label);
        }
    }
}
