/*
 * Applies size, font, color and line spacing to article text views, and stores the user's text
 * scale. Each size is a scaled offset, the user's scale times the configured step, added to a
 * fixed sp base, so all styles grow and shrink together. When the custom-font flag is on, styles
 * take font and color resources. Otherwise they fall back to default bold or the bundled body
 * font. increaseTextScale and decreaseTextScale change the stored scale and post a
 * TextScaleChangedEvent.
 */
package app.article.views;

import app.di.AppContainer;

import android.graphics.Typeface;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;

import app.config.AppSettings;

import app.events.EventBus;

public final class ArticleTextStyler {

    public static final ArticleTextStyler instance = new ArticleTextStyler();
    /**
     * Read once during class initialization, so the container must already exist by then; later
     * configuration changes do not reach this value.
     */
    public static final int bodyTextSize = AppContainer.getExistingInstance().getAppConfiguration().readingSettings.bodyTextDefaultSize;


    /**
     * Example: a user scale of -1 with a step of 2 gives -2, which turns the headline base of 26
     * into 24 sp. A scale of 0 leaves every base unchanged.
     */
    public final int getScaledTextSize() {
        return AppContainer.getExistingInstance().getUserSettings().getTextViewScale()*AppContainer.getExistingInstance().getAppConfiguration().readingSettings.textScalingStep;
    }

    /**
     * Uses the shared instance, with a 20 sp base and default bold regardless of the custom-font
     * flag.
     */
    public static void applyTitleBoldStyle(TextView view) {
        if(view != null) {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so sizes follow the user's system font scaling
            // too.
            view.setTextSize(2, ((float)(instance.getScaledTextSize() + 20)));
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }

    }
    /**
     * Null headline or subheadline views are skipped. body is always passed to applyBodyStyle,
     * which does its own null check.
     */
    public final void applyHeadlineStyles(TextView headline, TextView subheadline, TextView body) {
        if(headline != null) {
            headline.setTextSize(2, ((float)(this.getScaledTextSize() + 26)));
            if(!this.usesCustomFonts()) {
                headline.setTypeface(Typeface.DEFAULT_BOLD);
            }
            else {
                headline.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(headline.getContext(), R.font.headline_font));
                headline.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(headline.getContext().getResources(), R.color.headline, null));
            }
        }

        if(subheadline != null) {
            subheadline.setTextSize(2, ((float)(this.getScaledTextSize() + 18)));
            if(this.usesCustomFonts()) {
                subheadline.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(subheadline.getContext(), R.font.sub_headline_font));
                subheadline.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(subheadline.getContext().getResources(), R.color.sub_headline, null));
            }

            // Subheadline line spacing is applied whether or not custom fonts are on.
            subheadline.setLineSpacing(0f, 1.2f);
        }

        this.applyBodyStyle(body);
    }

    public final void applyBodyStyle(TextView view) {
        if(view != null) {
            view.setTextSize(2, ((float)(this.getScaledTextSize() + bodyTextSize)));
            if(this.usesCustomFonts()) {
                view.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(view.getContext(), R.font.body_font));
                view.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(view.getContext().getResources(), R.color.article_body_text, null));
            }
            else if(!AppContainer.getExistingInstance().getAppConfiguration().appBuild.useDefaultBodyFont) {
                view.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(view.getContext(), R.font.merriweather));
            }

            view.setLineSpacing(0f, 1.3f);
        }

    }

    public final void applyBylineStyle(TextView view) {
        if(view != null) {
            view.setTextSize(2, ((float)(this.getScaledTextSize() + 14)));
            if(this.usesCustomFonts()) {
                view.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(view.getContext(), R.font.byline_font));
                view.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(view.getContext().getResources(), R.color.byline, null));
            }

        }

    }

    public static void applyDefaultStyle(TextView view) {
        // Base size 16, applied through the shared instance.
        instance.applyMerriweatherStyle(view, 16);
    }

    public final void applyMerriweatherStyle(TextView view, int extraSize) {
        if(view != null) {
            view.setTextSize(2, ((float)(this.getScaledTextSize() + extraSize)));
            view.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(view.getContext(), R.font.merriweather));
        }

    }

    public final void applySubheadStyle(TextView view) {
        if(view != null) {
            view.setTextSize(2, ((float)(this.getScaledTextSize() + 18)));
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
    public final void applyLeadStyle(TextView view) {
        if(view != null) {
            int scaledSize = this.getScaledTextSize();
            // Style 1 is Typeface.BOLD; with a null typeface Android uses the default family in
            // that style.
            view.setTypeface(null, 1);
            view.setTextSize(2, ((float)(scaledSize + 22)));
            view.setLineSpacing(0f, 1.2f);
        }

    }

    public final void applyHeadlineStyle(TextView view) {
        if(view != null) {
            view.setTextSize(2, ((float)(this.getScaledTextSize() + 32)));
            if(!this.usesCustomFonts()) {
                view.setTypeface(Typeface.DEFAULT_BOLD);
            }
            else {
                view.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(view.getContext(), R.font.headline_font));
                view.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(view.getContext().getResources(), R.color.headline, null));
            }
        }

    }

    public final void applyCaptionStyle(TextView view) {
        if(view != null) {
            view.setTextSize(2, ((float)(this.getScaledTextSize() + 14)));
            view.setLineSpacing(0f, 1.1f);
        }

    }

    /**
     * Read on every call, so a change to the flag affects the next styling call.
     */
    public final boolean usesCustomFonts() {
        return AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.useCustomFontAndColorForArticleDetails;
    }

    /**
     * At a scale of 3 nothing is saved and no event is posted. Below that, the new value is
     * written with apply(), which updates the in-memory preferences at once and writes to disk in
     * the background.
     */
    public final void increaseTextScale() {
        AppSettings settings = AppContainer.getExistingInstance().getUserSettings();
        int scale = settings.getTextViewScale();
        if(scale < 3) {
            settings.mainPrefs.edit().putInt("text_view_scale_native", scale + 1).apply();
            EventBus.INSTANCE.post(new TextScaleChangedEvent());
        }

    }

    public final void decreaseTextScale() {
        AppSettings settings = AppContainer.getExistingInstance().getUserSettings();
        int scale = settings.getTextViewScale();
        // Mirrors increaseTextScale, with -3 as the floor.
        if(scale > -3) {
            settings.mainPrefs.edit().putInt("text_view_scale_native", scale - 1).apply();
            EventBus.INSTANCE.post(new TextScaleChangedEvent());
        }

    }

    /**
     * Carries no data, so subscribers learn only that the scale changed.
     */
    public static final class TextScaleChangedEvent {
    }
}
