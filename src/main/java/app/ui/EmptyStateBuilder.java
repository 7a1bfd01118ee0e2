package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Builds a centred, vertical empty-state block (icon, text, buttons) into {@link #layout}; the caller
 * adds that layout to its container. Size and margin arguments are pixels; a value of 0 keeps the
 * view's default.
 */
public final class EmptyStateBuilder {
    public final Context context;
    public final LinearLayout layout;

    /**
     * @param paddingDp padding in dp around the whole block
     */
    public EmptyStateBuilder(Context context, int paddingDp) {
        this.context = context;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (paddingDp * context.getResources().getDisplayMetrics().density);
        linearLayout.setPadding(padding, padding, padding, padding);
        this.layout = linearLayout;
    }

    /** Adds an icon of the given size (pixels), tinted with tintColor when it is not 0. */
    public final ImageView setIcon(int drawableRes, int sizePx, int tintColor, int bottomMarginPx) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawableRes);
        if (tintColor != 0) {
            imageView.setColorFilter(tintColor);
        }
        int size = sizePx > 0 ? sizePx : LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = bottomMarginPx;
        layout.addView(imageView, params);
        return imageView;
    }

    /** Kotlin-style default overload: the bottom margin defaults to 0. */
    public static ImageView setIcon$default(EmptyStateBuilder builder, int drawableRes, int sizePx, int tintColor, int mask) {
        return builder.setIcon(drawableRes, sizePx, tintColor, 0);
    }

    /**
     * Adds a centred text line. Margins and sizes are pixels; textColor, textSizePx and maxLines of 0
     * keep the TextView defaults.
     */
    public final TextView setText(int textRes, int startMarginPx, int topMarginPx, int textColor,
            int endMarginPx, int bottomMarginPx, int paddingPx, int typefaceStyle, float textSizePx, int maxLines) {
        TextView textView = new TextView(context);
        textView.setText(textRes);
        textView.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        if (textSizePx > 0f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        if (typefaceStyle != 0) {
            textView.setTypeface(textView.getTypeface(), typefaceStyle);
        }
        if (maxLines > 0) {
            textView.setMaxLines(maxLines);
        }
        textView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        params.setMargins(startMarginPx, topMarginPx, endMarginPx, bottomMarginPx);
        layout.addView(textView, params);
        return textView;
    }

    /** Kotlin-style default overload: arguments left at 0 keep their defaults (see setText). */
    public static TextView setText$default(EmptyStateBuilder builder, int textRes, int startMarginPx, int topMarginPx,
            int textColor, int endMarginPx, int bottomMarginPx, int paddingPx, int typefaceStyle, float textSizePx,
            int maxLines, int mask) {
        return builder.setText(textRes, startMarginPx, topMarginPx, textColor, endMarginPx, bottomMarginPx,
                paddingPx, typefaceStyle, textSizePx, maxLines);
    }

    /**
     * Adds a centred button. backgroundRes of 0 keeps the default background; width and height are
     * layout sizes in pixels (or MATCH_PARENT / WRAP_CONTENT); id of 0 leaves the id unset.
     */
    public final Button addButton(int textRes, int backgroundRes, int topMarginPx, View.OnClickListener listener,
            int width, int height, int id) {
        Button button = new Button(context);
        button.setText(textRes);
        if (backgroundRes != 0) {
            button.setBackground(ContextCompat.getDrawable(context, backgroundRes));
        }
        if (id != 0) {
            button.setId(id);
        }
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        params.topMargin = topMarginPx;
        layout.addView(button, params);
        return button;
    }
}
