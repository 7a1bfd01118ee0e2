package com.evsanor.dravino.android.reading.nativeflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;

import app.access.Resource;

/**
 * A small badge over a translated article: a spinner while the translation loads, and a label
 * once the article shows translated text. Hidden in every other state.
 */
public class TranslationBadgeView extends LinearLayout {

    /** Whether the translation was asked for by the reader or applied automatically. */
    public enum Mode {
        TRANSLATION,
        AUTO_TRANSLATION
    }

    private final ProgressBar progress;
    private final TextView label;
    private Mode mode = Mode.TRANSLATION;

    public TranslationBadgeView(Context context) {
        this(context, null);
    }

    public TranslationBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TranslationBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        label = new TextView(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateLabel();
        setVisibility(View.GONE);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        updateLabel();
    }

    private void updateLabel() {
        label.setText(mode == Mode.AUTO_TRANSLATION ? R.string.translation_badge_auto_translated
                : R.string.translation_badge_translated);
    }

    /**
     * Loading shows the spinner; a success holding true shows the label; anything else (idle,
     * error, or an untranslated success) hides the badge.
     */
    public void setState(Resource<Boolean> state) {
        if (state instanceof Resource.Loading) {
            progress.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
        } else if (state instanceof Resource.Success && Boolean.TRUE.equals(((Resource.Success<Boolean>) state).data)) {
            progress.setVisibility(View.GONE);
            label.setVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
