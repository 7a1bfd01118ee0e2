package com.evsanor.dravino.android.accounts.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;

import listeners.LabelFocusListener;

/**
 * A form field with a label above it: the label fades to the main green while the field (the
 * first EditText child) has focus and back to white when it loses it.
 */
public class LabeledEditTextLayout extends LinearLayout {
    public TextView labelView;

    public LabeledEditTextLayout(Context context) {
        super(context);
        init(context);
    }

    public LabeledEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        labelView.setTextColor(getResources().getColor(R.color.white));
        addView(labelView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLabel(CharSequence label) {
        labelView.setText(label);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                child.setOnFocusChangeListener(new LabelFocusListener(this));
                break;
            }
        }
    }
}
