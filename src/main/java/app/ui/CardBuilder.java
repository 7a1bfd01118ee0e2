package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Builds a card in code: a vertical column of titles, texts, images and buttons, added in order
 * with the static add methods. The card is {@link #view}, read once every element is added.
 * In the add methods, margins are pixels; a zero text size, a null typeface, a zero gravity and a
 * zero view id keep the platform defaults. The last argument of each add method is the mask of
 * arguments the caller left at their defaults (Kotlin default arguments); zero or null values are
 * treated as defaults either way.
 */
public final class CardBuilder {
    public final Context context;
    public final LinearLayout view;

    /** mask: the constructor arguments left at their defaults (a centred vertical column). */
    public CardBuilder(Context context, int mask) {
        this.context = context;
        this.view = new LinearLayout(context);
        this.view.setOrientation(LinearLayout.VERTICAL);
        this.view.setGravity(Gravity.CENTER_HORIZONTAL);
        this.view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void append(View child, int topMargin, int bottomMargin, int width, int viewId) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
        if (viewId != 0) {
            child.setId(viewId);
        }
        this.view.addView(child, params);
    }

    private static void styleText(TextView text, float textSizePx, Typeface typeface, int textColor, int gravity) {
        if (textSizePx > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        if (typeface != null) {
            text.setTypeface(typeface);
        }
        text.setTextColor(textColor);
        if (gravity != 0) {
            text.setGravity(gravity);
        }
    }

    /** Adds a title line (bold unless a typeface is given). */
    public static void addTitle(CardBuilder builder, Integer textRes, int topMargin, int bottomMargin, float textSizePx, Typeface typeface, int textColor, int gravity, int viewId, int mask) {
        TextView title = new TextView(builder.context);
        if (textRes != null) {
            title.setText(textRes);
        }
        title.setTypeface(null, Typeface.BOLD);
        styleText(title, textSizePx, typeface, textColor, gravity);
        builder.append(title, topMargin, bottomMargin, LinearLayout.LayoutParams.MATCH_PARENT, viewId);
    }

    /** Adds a paragraph; maxWidth (pixels) caps its width, 0 lets it span the card. */
    public static void addText(CardBuilder builder, int textRes, int topMargin, int bottomMargin, int textColor, int gravity, int startPadding, int endPadding, int maxWidth, float textSizePx, int viewId, int mask) {
        TextView text = new TextView(builder.context);
        text.setText(textRes);
        styleText(text, textSizePx, null, textColor, gravity);
        text.setPaddingRelative(startPadding, 0, endPadding, 0);
        if (maxWidth > 0) {
            text.setMaxWidth(maxWidth);
        }
        builder.append(text, topMargin, bottomMargin, maxWidth > 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT, viewId);
    }

    /** Adds an image from a drawable resource, at its own size. */
    public static void addImage(CardBuilder builder, int drawableRes, int topMargin, int bottomMargin, int mask) {
        ImageView image = new ImageView(builder.context);
        image.setImageDrawable(ContextCompat.getDrawable(builder.context, drawableRes));
        image.setAdjustViewBounds(true);
        builder.append(image, topMargin, bottomMargin, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
    }

    /** Adds a button; the primary style fills it with the accent colour. */
    public static void addButton(CardBuilder builder, int textRes, int topMargin, int bottomMargin, ButtonStyle style, int viewId, int mask) {
        Button button = new Button(builder.context);
        button.setText(textRes);
        if (style == ButtonStyle.PRIMARY) {
            button.setBackgroundColor(ContextCompat.getColor(builder.context, R.color.colorSecondary));
            button.setTextColor(ContextCompat.getColor(builder.context, R.color.colorOnSecondary));
        }
        builder.append(button, topMargin, bottomMargin, LinearLayout.LayoutParams.WRAP_CONTENT, viewId);
    }
}
