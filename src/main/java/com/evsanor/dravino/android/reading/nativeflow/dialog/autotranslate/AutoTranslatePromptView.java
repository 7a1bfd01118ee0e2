package com.evsanor.dravino.android.reading.nativeflow.dialog.autotranslate;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Body of the auto-translation prompt: the message and a "don't ask again" box that the
 * dialog's buttons read when pressed.
 */
public class AutoTranslatePromptView extends LinearLayout {
    public final TextView messageView;
    public final CheckBox checkBox;

    public AutoTranslatePromptView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, 0);
        messageView = new TextView(context);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        checkBox = new CheckBox(context);
        checkBox.setText(R.string.auto_translate_prompt_checkbox);
        addView(checkBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** True when the user asked not to be offered auto-translation again. */
    public boolean isCheckboxChecked() {
        return checkBox.isChecked();
    }
}
