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
 * Builds a full-screen request banner in code, like {@link CardBuilder}: a centred vertical column
 * of an image, a title, a description, an action button and a dismiss button, added in order with
 * the static add methods. The banner is {@link #layout}. Margins are pixels; a zero text size, a
 * null typeface, a zero gravity and a zero view id keep the platform defaults. The last argument of
 * each add method is the mask of arguments the caller left at their defaults (Kotlin default
 * arguments); zero or null values are treated as defaults either way.
 */
public final class BannerBuilder {
    public final Context context;
    public final LinearLayout layout;

    /** mask: the constructor arguments left at their defaults (a centred, full-size column). */
    public BannerBuilder(Context context, int mask) {
        this.context = context;
        this.layout = new LinearLayout(context);
        this.layout.setOrientation(LinearLayout.VERTICAL);
        this.layout.setGravity(Gravity.CENTER_HORIZONTAL);
        this.layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void append(View child, int topMargin, int bottomMargin, int width, int viewId) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
        if (viewId != 0) {
            child.setId(viewId);
        }
        this.layout.addView(child, params);
    }

    private static void styleText(TextView text, float textSizePx, Typeface typeface, int textColor, int gravity) {
        if (textSizePx > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        if (typeface != null) {
            text.setTypeface(typeface);
        }
        text.setTextColor(textColor);
        text.setGravity(gravity != 0 ? gravity : Gravity.CENTER_HORIZONTAL);
    }

    /** Adds an image from a drawable resource, at its own size. */
    public static void addImage(BannerBuilder builder, int drawableRes, int topMargin, int bottomMargin, int mask) {
        ImageView image = new ImageView(builder.context);
        image.setImageDrawable(ContextCompat.getDrawable(builder.context, drawableRes));
        image.setAdjustViewBounds(true);
        builder.append(image, topMargin, bottomMargin, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
    }

    /** Adds the title line (bold unless a typeface is given). */
    public static void addTitle(BannerBuilder builder, int textRes, int topMargin, int bottomMargin, float textSizePx, Typeface typeface, int textColor, int gravity, int viewId, int mask) {
        TextView title = new TextView(builder.context);
        title.setText(textRes);
        title.setTypeface(null, Typeface.BOLD);
        styleText(title, textSizePx, typeface, textColor, gravity);
        builder.append(title, topMargin, bottomMargin, LinearLayout.LayoutParams.MATCH_PARENT, viewId);
    }

    /** Adds the description; maxWidth (pixels) caps its width, 0 lets it span the banner. */
    public static void addDescription(BannerBuilder builder, int textRes, int topMargin, int bottomMargin, int textColor, int gravity, int startPadding, int endPadding, int maxWidth, float textSizePx, int viewId, int mask) {
        TextView text = new TextView(builder.context);
        text.setText(textRes);
        styleText(text, textSizePx, null, textColor, gravity);
        text.setPaddingRelative(startPadding, 0, endPadding, 0);
        if (maxWidth > 0) {
            text.setMaxWidth(maxWidth);
        }
        builder.append(text, topMargin, bottomMargin, maxWidth > 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT, viewId);
    }

    /** Adds the action button, filled with the accent colour. */
    public static void addButton(BannerBuilder builder, int textRes, int topMargin, int bottomMargin, View.OnClickListener listener, int viewId, int mask) {
        Button button = new Button(builder.context);
        button.setText(textRes);
        button.setBackgroundColor(ContextCompat.getColor(builder.context, R.color.colorSecondary));
        button.setTextColor(ContextCompat.getColor(builder.context, R.color.colorOnSecondary));
        button.setOnClickListener(listener);
        builder.append(button, topMargin, bottomMargin, LinearLayout.LayoutParams.WRAP_CONTENT, viewId);
    }

    /** Adds the plain "maybe later" button that closes the banner. */
    public static void addDismissButton(BannerBuilder builder, View.OnClickListener listener, int viewId, int mask) {
        Button button = new Button(builder.context, null, android.R.attr.borderlessButtonStyle);
        button.setText(R.string.maybe_later);
        button.setOnClickListener(listener);
        builder.append(button, 0, 0, LinearLayout.LayoutParams.WRAP_CONTENT, viewId);
    }
}
