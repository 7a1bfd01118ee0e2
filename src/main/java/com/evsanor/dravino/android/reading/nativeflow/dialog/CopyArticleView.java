package com.evsanor.dravino.android.reading.nativeflow.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.authorization.collect.SecondaryClickListener;
import z6.OwnerReference;

/**
 * Shows an article's text as selectable text with a copy button and a close button. The copy
 * button selects the whole text and long-presses it, so the system's copy action appears
 * (SecondaryClickListener mode 2). The close button is wired by the dialog that holds the view.
 */
public class CopyArticleView extends LinearLayout {
    /** No flags: the plain view. */
    public static final int FLAGS = 0;

    /** Ties a click to the dialog (its owner) that created the view. */
    public static class ArticleHolder extends OwnerReference {
        public ArticleHolder(Object owner) {
            super(owner);
        }
    }

    public final TextView textView;
    public final Button copyButton;
    public final Button closeButton;

    public CopyArticleView(Context context, CharSequence text) {
        super(context);
        setOrientation(VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        textView = new TextView(context);
        // Spannable text, so the whole text can be selected before the long press.
        textView.setText(text, TextView.BufferType.SPANNABLE);
        textView.setTextIsSelectable(true);
        scrollView.addView(textView);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        copyButton = new Button(context);
        copyButton.setText(android.R.string.copy);
        copyButton.setOnClickListener(new SecondaryClickListener(this, 2));
        closeButton = new Button(context);
        closeButton.setText(android.R.string.cancel);
        buttons.addView(copyButton);
        buttons.addView(closeButton);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
