/*
 * Inflates the article-flow add-comment layout into itself when constructed, with no attributes
 * and no default style.
 */
package com.evsanor.dravino.android.reading.nativeflow.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evsanor.eldoradonewstimes.android.R;

public final class AddCommentViewFlow extends FrameLayout {
    public AddCommentViewFlow(Context context, BaseCommentsThreadView commentsThreadView) {
        super(context, null, 0);

        LayoutInflater.from(context).inflate(R.layout.article_flow_add_comment, this);
    }
}
