/*
 * A section header for a row of publications. It inflates publications_header, and setHeader sets
 * the title and its alignment, an optional standout background, and whether the see-all link and
 * the new label are visible. Taps on see-all go to the HeaderActionListener read at click time.
 * setHeaderWithDefaults is a static helper that always turns off the new label and the standout
 * background.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;

public final class PublicationsHeaderView extends LinearLayout {
    /** The class's static start value, read by the shared click listener before it acts. */
    public static final int initialValue = 0;

    public HeaderActionListener listener;

    public PublicationsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(getLayoutId(), this);
    }

    public final int getLayoutId() {
        return R.layout.publications_header;
    }

    public final void setHeader(String title, boolean isShowSeeAll, boolean isShowNew, boolean isStandout
    ) {
        ((View) findViewById(R.id.header_container)).setBackgroundColor(
            isStandout ? androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorCarouselStandoutBackground) : 0
        );

        TextView sectionName = (TextView) findViewById(R.id.section_name);
        sectionName.setText(title);
        // In an RTL configuration the title aligns to END, which resolves to the left edge there.
        // Otherwise it aligns to START.
        sectionName.setGravity(sectionName.getResources()
            .getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? 
            Gravity.END : Gravity.START
        );

        View seeAll = findViewById(R.id.see_all);
        seeAll.setVisibility(isShowSeeAll ? View.VISIBLE : View.GONE);
        // The lambda reads the listener field on each click, so a listener set after setHeader
        // still receives taps. While the field is null, a tap does nothing. Each setHeader call
        // replaces the previous lambda.
        seeAll.setOnClickListener(v -> {
            if (listener != null) {
                HeaderActionListener headerActionListener = listener;
                headerActionListener.onSeeAllClick();
            }
        });

        final View newTextView = findViewById(R.id.new_text_view);
        newTextView.setVisibility(isShowNew ? View.VISIBLE : View.GONE);
    }

    public static void setHeaderWithDefaults(
        PublicationsHeaderView publicationsHeaderView,
        String title,
        boolean z,
        int mask
    ) {
        // If mask has the 2 bit set, see-all is forced off regardless of z. For example, mask 2 or
        // 3 hides it, while mask 0 or 1 keeps z.
        if ((mask & 2) != 0) {
            z = false;
        }
        publicationsHeaderView.setHeader(title, z, false, false);
    }

    public final HeaderActionListener getListener() {
        return listener;
    }

    public final String getTitle() {
        // Returns null only when the TextView's text is null; otherwise it returns the current
        // title as a String.
        CharSequence charSequence = ((TextView) findViewById(R.id.section_name)).getText();
        if (charSequence != null) {
            return charSequence.toString();
        }
        return null;
    }

    public final void setListener(HeaderActionListener headerActionListener) {
        listener = headerActionListener;
    }

    public interface HeaderActionListener {
        void onSeeAllClick();
    }
}
