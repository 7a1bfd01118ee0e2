package app.di;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The network module of the application graph (its instance is handed to the Gson, Retrofit and
 * API factories), together with small shared checks and flags.
 */
public final class PremiumSkuValidator {

    /** The module instance the graph uses. */
    public static final PremiumSkuValidator INSTANCE = new PremiumSkuValidator();

    /** Field injection from the core component (see Injector). */
    public static final Injector component = Injector.component;

    /**
     * Set once the runtime notification permission has been asked for in this process, so the hub
     * does not ask again.
     */
    public static boolean notificationPermissionRequested;

    /**
     * True while a notification permission request is showing; the permission policy asks only
     * while it is false.
     */
    public static boolean isActive;

    /** Injects the issue feed's fields from the core component. */
    public final void register(app.homefeed2.IssueFeed feed) {
        Injector.component.inject(feed);
    }

    /** True for a non-null value that holds something other than whitespace. */
    public static boolean isValid(String value) {
        return value != null && value.trim().length() > 0;
    }

    /** A source id is usable when it is non-null and not blank. */
    public static boolean isValidSource(String sourceId) {
        return isValid(sourceId);
    }

    /** An insertion-ordered set of the given values. */
    public static Set<String> setOf(String[] values) {
        return new LinkedHashSet<>(Arrays.asList(values));
    }

    /**
     * Parses the text as simple HTML and shows its bold parts in the given colour resource.
     */
    public static CharSequence styleText(Context context, String html, int colorResId) {
        SpannableStringBuilder text = new SpannableStringBuilder(HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        int color = ContextCompat.getColor(context, colorResId);
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
            if ((span.getStyle() & Typeface.BOLD) != 0) {
                text.setSpan(new ForegroundColorSpan(color), text.getSpanStart(span), text.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
