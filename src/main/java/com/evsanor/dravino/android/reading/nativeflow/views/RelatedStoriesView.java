/*
 * Builds a row of related-story cards inside the inflated storiesList container. Every constructor
 * inflates the container layout and keeps storiesList. bindStories hides the view when there are
 * no stories. Otherwise it computes one shared card width and inflates a card per article. For
 * each card it loads a circular image, styles the texts and fills status and time from the issue
 * info or the article source. The description gets whatever the title leaves of four lines.
 * Finally it wires the menu button and calls bindStoryClick, a hook that subclasses can override
 * to handle taps themselves.
 */
package com.evsanor.dravino.android.reading.nativeflow.views;

import app.di.AppContainer;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import device.DeviceUtils;

import com.bumptech.glide.RequestBuilder;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.layout.ArticleSource;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

import media.RegionImageUrls;

import app.issue.Article;
import app.issue.ImageRegion;

import app.article.views.ArticleTextStyler;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestOptions;

import feed.SearchSeeAllListener;

public class RelatedStoriesView extends FrameLayout {
    /** Read to make sure the class is initialized before a callback that depends on it runs. */
    public static final int classInit = 0;
    public static final int DEFAULT_VALUE = 0;

    /**
     * All story cards are added here; assigned in initViews.
     */
    public LinearLayout storiesList;

    public RelatedStoriesView(Context context) {
        super(context);
        initViews();
    }

    public RelatedStoriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RelatedStoriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from each constructor; inflating with this as root attaches the layout directly to
     * this view.
     */
    public final void initViews() {
        //inflate the stories list container
        LayoutInflater.from(getContext()).inflate(R.layout.article_homefeed_related_stories_view, this);

        storiesList = (LinearLayout)findViewById(R.id.related_stories_list);
    }

    /**
     * Default handling attaches a StoryClickListener to the whole card; subclasses override this
     * to handle taps differently.
     */
    public void bindStoryClick(final RelatedStoriesListener listener, final Article story, final View storyView) {
        // single item view click processing
        storyView.setOnClickListener(new StoryClickListener(listener, story));
    }

    /**
     * The view's layout params must be LinearLayout.LayoutParams, since they are cast to read the
     * margins.
     */
    public void bindStories(List<Article> stories, int availableWidth, RelatedStoriesListener listener) {
        // A null or empty list only hides the view; cards from an earlier bind stay in
        // storiesList.
        final boolean showStories = stories != null && stories.size() > 0;
        setVisibility(showStories ? VISIBLE : GONE);
        if (!showStories) {
            return;
        }

        storiesList.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(storiesList.getContext());

        LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams)getLayoutParams();
        int spacing = getResources().getDimensionPixelOffset(R.dimen.feed_related_spacing);

        // Margins are taken from the width before any card width is computed.
        availableWidth -= rootParams.leftMargin + rootParams.rightMargin;

        // Example with availableWidth 1000 and spacing 20: two or fewer stories give (1000 - 60) *
        // 0.5 = 470. On a tablet, three or more give 940 * 0.4 = 376. On a phone, three or more
        // give 600 - 20 = 580.
        int storyWidth = stories.size() <= 2
                ? (int) ((availableWidth - (3 * spacing)) * 0.5) // make maximum available space for 2 stories
                : DeviceUtils.isTablet() ? (int) ((availableWidth - (3 * spacing)) * 0.4) : (int) (availableWidth * 0.6) - spacing;
        // Narrow widths could make the result negative, so it is clamped to zero.
        storyWidth = Math.max(0, storyWidth);

        int index = 0;

        for (Article story : stories) {
            View storyView = inflater.inflate(R.layout.article_homefeed_related_story, null);

            TextView titleText = (TextView) storyView.findViewById(R.id.related_title);
            TextView descrText = (TextView) storyView.findViewById(R.id.related_description);
            TextView statusText = (TextView) storyView.findViewById(R.id.related_status);
            TextView timeText = (TextView) storyView.findViewById(R.id.related_time);
            Space spacer = (Space)storyView.findViewById(R.id.space);
            View contextButton = storyView.findViewById(R.id.related_contextMenu);
            ImageView image = (ImageView)storyView.findViewById(R.id.image);
            if (image != null) {
                // The first image region is stored on the article as layoutRef. With no images,
                // any layoutRef already set on the article is kept and still loaded.
                if (!story.getImages().isEmpty()) {
                    ImageRegion imageRegion = (ImageRegion) story.getImages().get(0);
                    story.layoutRef = imageRegion;
                }

                if (story.layoutRef != null) {
                    // Clears the drawable left from an earlier load before the new request starts.
                    image.setImageDrawable(null);

                    RequestBuilder thumbnailRequest =
                            com.bumptech.glide.Glide.with(image)
                                    .load(RegionImageUrls.previewUrl(null, story.layoutRef))
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()));
                    // The 800-size image fades in over a circle-cropped preview that is loaded as
                    // its thumbnail.
                    com.bumptech.glide.Glide.with(image)
                            .load(RegionImageUrls.sizedUrl(null, story.layoutRef, 800))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .thumbnail(thumbnailRequest)
                            .into(image);
                }
            }

            // set text sizes
            ArticleTextStyler styler = ArticleTextStyler.instance;
            ArticleTextStyler.applyTitleBoldStyle(titleText);

            if (descrText != null) {
                // The description is sized at the styler's scaled text size plus 16 sp.
                descrText.setTextSize(TypedValue.COMPLEX_UNIT_SP, styler.getScaledTextSize() + 16);

                final boolean customFonts = styler.usesCustomFonts();
                if (!customFonts) {
                    // The bundled Merriweather font is used only when the styler has no custom
                    // fonts.
                    descrText.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(descrText.getContext(), R.font.merriweather));
                }
            }

            styler.applyCaptionStyle(timeText);

            // Uses the text of the first non-empty entry, or an empty title.
            titleText.setText(story.getFirstNonEmptyC(true) != null ? story.getFirstNonEmptyC(true).text : "");

            // set additional status
            if (story.issueInfo != null) {
                // Issue info wins over the article source; with neither, both status and time are
                // cleared.
                if (statusText != null) {
                    SearchSeeAllListener.instance.bindStatus(story.issueInfo, statusText, false);
                }

                if (timeText != null) {
                    timeText.setText(SearchSeeAllListener.instance.formatIssueDate(getContext(), story.issueInfo));
                }
            } else if (story.articleSource != null) {
                if (statusText != null) {
                    statusText.setText(story.articleSource.getCreatorName());
                }

                if (timeText != null) {
                    timeText.setText(SearchSeeAllListener.instance.formatCreatedDate(getContext(), story.articleSource.getCreated()));
                }
            } else {
                if (statusText != null) {
                    statusText.setText(null);
                }
                timeText.setText(null);
            }

            // get max lines
            int maxLines = 4 - new StaticLayout(
                    story.getFirstNonEmptyC(true) != null ? story.getFirstNonEmptyC(true).text : "",
                    titleText.getPaint(),
                    storyWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0f,
                    1.0f,
                    true).getLineCount();

            boolean hasDescription = maxLines > 0;

            descrText.setVisibility(hasDescription ? VISIBLE : GONE);
            spacer.setVisibility(hasDescription ? GONE : VISIBLE);
            if (hasDescription) {
                descrText.setMaxLines(maxLines);
                descrText.setText(story.getPreviewText());
            }

            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(storyWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            // Every card except the last gets a right margin of one spacing.
            if (index < stories.size() - 1) {
                itemParams.rightMargin = spacing;
            }
            titleText.requestLayout();

            // Each card is shifted right by (count - index) pixels; with three stories the shifts
            // are 3, 2 and 1.
            storyView.setTranslationX(stories.size() - index);

            storiesList.addView(storyView, itemParams);

            if (contextButton != null) {
                // The menu callback receives the story and the button view that was tapped.
                contextButton.setOnClickListener(view -> listener.onStoryMenuClicked(story, view));
            }

            bindStoryClick(listener, story, storyView);

            index++;
        }
    }

    /**
     * Receives taps on a whole story card and on its menu button.
     */
    public interface RelatedStoriesListener {
        void onStoryClicked(Article story);
        void onStoryMenuClicked(Article story, View menuButton);
    }
}
