/*
 * Frame view that inflates the layout named by getLayoutId into itself on construction, so a
 * subclass can change the layout by overriding that one method.
 */
package com.evsanor.dravino.android.v2.thumbnail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evsanor.eldoradonewstimes.android.R;

import kotlin.jvm.internal.Intrinsics;

public class FeaturedDocumentThumbnailView extends FrameLayout {
    public FeaturedDocumentThumbnailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // getLayoutId runs inside this constructor, before a subclass's own fields are set, so an
        // override must not depend on them.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        // The inflated layout must contain a view with the thumbnail id, or this lookup throws.
        if (findViewById(R.id.thumbnail).getLayoutParams().width != -2) {
            int height = findViewById(R.id.thumbnail).getLayoutParams().height;
        }
    }

    public int getLayoutId() {
        return R.layout.thumbnail_view;
    }

    public final void setThumbnailSizeExplicit(boolean explicit) {
    }
}
