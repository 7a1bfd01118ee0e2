package com.evsanor.dravino.android.radio.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import reader.state.ArticleInfo;

/**
 * Full-size view behind the radio player's article switcher that shows the page being read in
 * its image child. HomeFeedRadioPagePreview is the variant used when the player has no issue of
 * its own.
 */
public class RadioPagePreview extends FrameLayout {
    /** The preview type used unless a subclass picks another. */
    public static final int DEFAULT_TYPE = 0;

    /** Shows the page; it fills the preview and is cropped to it. */
    public final ImageView pageImage;

    /** The article being read; null until the first bind. */
    public ArticleInfo article;

    public RadioPagePreview(Context context) {
        super(context);
        this.pageImage = new ImageView(context);
        this.pageImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(this.pageImage, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Redraws the preview and lays it out again, e.g. after its page or size changed. */
    public void updatePreview() {
        this.pageImage.invalidate();
        invalidate();
        requestLayout();
    }

    /**
     * Takes the article now being read. When it lies on another page than the previous one, the
     * old page's image is cleared so it never shows behind the new article.
     */
    public void bind(ArticleInfo article) {
        ArticleInfo previous = this.article;
        this.article = article;
        if (previous == null || previous.pageNumber != article.pageNumber) {
            this.pageImage.setImageDrawable(null);
        }
    }

    /** Makes the preview visible with its current page and redraws it. */
    public void showPage() {
        setVisibility(VISIBLE);
        updatePreview();
    }
}
