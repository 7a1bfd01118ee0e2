package com.evsanor.dravino.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A status panel laid over a list: a progress indicator while loading, a message (with an
 * optional retry button) on errors or empty results, and nothing once content is shown.
 * Subclasses may supply their own layout through {@link #getLayoutId()}; its first ProgressBar,
 * TextView and Button take the three roles.
 */
public class LoadingStatusView extends FrameLayout {
    public static final int DEFAULT_MODE = 0;

    private ProgressBar progress;
    private TextView message;
    private View button;

    public LoadingStatusView(Context context) {
        this(context, null);
    }

    public LoadingStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
            findParts(this);
        }
        if (progress == null || message == null || button == null) {
            buildDefaultViews(context);
        }
        hide();
    }

    /** The layout of the status panel; 0 builds the default panel in code. */
    public int getLayoutId() {
        return 0;
    }

    private void findParts(View view) {
        if (view instanceof ProgressBar) {
            if (progress == null) {
                progress = (ProgressBar) view;
            }
        } else if (view instanceof Button) {
            if (button == null) {
                button = view;
            }
        } else if (view instanceof TextView) {
            if (message == null) {
                message = (TextView) view;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findParts(group.getChildAt(i));
            }
        }
    }

    private void buildDefaultViews(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        if (progress == null) {
            progress = new ProgressBar(context);
            progress.setIndeterminate(true);
            column.addView(progress);
        }
        if (message == null) {
            message = new TextView(context);
            message.setGravity(Gravity.CENTER);
            column.addView(message);
        }
        if (button == null) {
            Button retry = new Button(context);
            retry.setText(android.R.string.ok);
            button = retry;
            column.addView(retry);
        }
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The retry button; callers attach their retry action to it. */
    public View getButton() {
        return button;
    }

    /** Shows the progress indicator with an optional message under it. */
    public void showLoading(String text) {
        setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        setText(text);
        button.setVisibility(View.GONE);
    }

    /** Shows a message alone, with the retry button if {@code showButton}. */
    public void showMessage(String text, boolean showButton) {
        setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        setText(text);
        button.setVisibility(showButton ? View.VISIBLE : View.GONE);
    }

    /** Kotlin default-argument form of {@link #showMessage}: bit 2 of mask leaves the button hidden. */
    public static void setMessage(LoadingStatusView view, String text, boolean showButton, int mask, Object marker) {
        if ((mask & 2) != 0) {
            showButton = false;
        }
        view.showMessage(text, showButton);
    }

    /** Hides the whole panel, so that the content under it shows. */
    public void hide() {
        progress.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        setText(null);
        setVisibility(View.GONE);
    }

    private void setText(String text) {
        message.setText(text);
        message.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
