package com.evsanor.dravino.android.reading.nativeflow.dialog;

import android.app.Dialog;
import android.content.Context;

import app.authorization.collect.ActionClickListener;

/**
 * A dialog that shows an article's text in a CopyArticleView so it can be copied. Its close
 * button dismisses the dialog (ActionClickListener mode 2).
 */
public class CopyArticleDialog extends Dialog {
    /** No flags: the plain dialog. */
    public static final int FLAGS = 0;

    public final CopyArticleView view;

    public CopyArticleDialog(Context context, CharSequence text) {
        super(context);
        view = new CopyArticleView(context, text);
        view.closeButton.setOnClickListener(new ActionClickListener(new CopyArticleView.ArticleHolder(this), 2));
        setContentView(view);
    }
}
