/*
 * A header row for featured publications. The constructor inflates featured_publications_header
 * into this LinearLayout. The view holds a HeaderListener that callers set, but no code in this
 * class calls it.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evsanor.eldoradonewstimes.android.R;

public final class FeaturedPublicationsHeaderView extends LinearLayout {

    public HeaderListener listener;

    public FeaturedPublicationsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing this as the root attaches the inflated children directly to this layout.
        LayoutInflater.from(context)
                .inflate(R.layout.featured_publications_header, this);
    }

    public final HeaderListener getListener() {
        return listener;
    }

    public final void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    public interface HeaderListener {
        void onHeaderClick();
    }
}
