/*
 * Shows issue pages as thumbnail images. populate clears the view, keeps the action callbacks and
 * either wraps a single page in an elevated card or builds a RecyclerViewEx whose PageAdapter
 * binds one card per page. Both paths go through addPageImage, which resolves the thumbnail base
 * URL for the current service, sizes the image, starts a Glide load and adds the image (plus an
 * optional label) to the given card. outerPaddingNeeded is read only inside populate, so it must
 * be set before populate is called.
 */
package com.evsanor.dravino.android.reading.nativeflow.views;

import app.session.AppSession;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.RecyclableViewAdapter;
import app.ui.BaseViewHolder;

import app.ui.articleactions.ArticleActionCallbacks;

import androidx.core.view.ViewCompat;

import decorations.InnerSpacingDecoration;
import decorations.OuterPaddingDecoration;

import device.DeviceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.RecyclerViewEx;

import app.article.views.ArticleLayoutHelper;
import flow.PageClickListener;

import glide.GlideAppModule;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import social.gift.IssuePage;

import java.util.List;

import app.access.NetworkUtils;
import app.access.UrlBuilder;


import app.catalog6.ImageUrlRepository;

/**
 * Issue page set view
 * If there is only one page contained, displays it as a single image
 * If there are multiple pages - displays them in a scrolling list
 */
public class PageSetView extends FrameLayout {
    /**
     * Caps page image height and list height; computed once from DeviceUtils.density when the
     * class loads, e.g. density 2 gives 800 px.
     */
    public static final int maxPageWidth = (int)(400 * DeviceUtils.density);

    /**
     * One builder is shared by every addPageImage call made by this view.
     */
    public final UrlBuilder imageUrlBuilder = new UrlBuilder();
    /**
     * Set only by the single-page branch of populate, and null there when no thumbnail URL was
     * available.
     */
    public ImageView singlePageView;

    /**
     * Reassigned on every populate call, including one with an empty page list.
     */
    public ArticleActionCallbacks pageSource;
    /**
     * Chooses OuterPaddingDecoration when true and InnerSpacingDecoration when false.
     */
    public boolean outerPaddingNeeded = true;

    public PageSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null and adds nothing when offline, when there is no current service or when the
     * thumbnail base URL is empty. A standalone image fills the parent width less its padding and
     * 30dp and is circle-cropped. Otherwise the image uses the page's own width, scaled down with
     * its height when the height exceeds the cap.
     */
    public final ImageView addPageImage(final IssuePage pageInfo, boolean standalone, boolean showLabels, ArticleLayoutHelper layout, ViewGroup parent) {
        int pageWidth;

        ImageView result = null;

        final Service service = AppSession.getCurrentService();
        // blockingGet waits on the calling thread until the thumbnail base URL is available.
        String thumbnailUrl = NetworkUtils.isConnected() && service != null ? ImageUrlRepository.thumbnailUrls(service).blockingGet() : null;
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            result = new ImageView(getContext());
            int pageScale = pageInfo.scaleDivisor;
            if (standalone) {
                pageWidth = layout.screenWidth
                        - parent.getPaddingLeft() - parent.getPaddingRight()
                        - (int)(30 * DeviceUtils.density);
            }
            else {
                pageWidth = pageInfo.pageWidth;
            }

            // Height is width divided by the scale divisor times the display height, computed in
            // float before the cast; e.g. width 300, divisor 4, display height 5 gives 375.
            int pageHeight = (int)(1f * pageWidth / pageScale * pageInfo.getDisplayHeight());
            // Example with a cap of 800: a list page of 600x1000 becomes 480x800, keeping its
            // ratio. A standalone page keeps its width and only its height is clamped.
            if (pageHeight > maxPageWidth) {
                if (!standalone) {
                    //recalculate the width
                    pageWidth = (int) (1f * maxPageWidth / pageHeight * pageWidth);
                }
                pageHeight = maxPageWidth;
            }

            // The URL combines the thumbnail base with the page's content id, number, issue date
            // key, version, scale and ticket.
            String url = imageUrlBuilder.buildUrl(thumbnailUrl,
                    new UrlBuilder.UrlParameters(pageInfo.contentId, pageInfo.pageNumber, null,
                            pageInfo.issueDateKey, pageInfo.issueVersion,
                            null, pageScale, null, pageInfo.ticket));

            RequestBuilder<Drawable> request = Glide.with(result.getContext()).load(url);
            if (standalone) {
                request.apply(RequestOptions.bitmapTransform(new CircleCrop()));
            } else {
                //limit image to the computed page dimensions
                RequestOptions options = new RequestOptions();
                // Makes Glide decode at the computed size instead of the source size.
                options.override(pageWidth, pageHeight);
                request.apply(options);
            }

            request.into(result);

            // The image is added with the computed size, so the card wraps to it.
            parent.addView(result, new LinearLayout.LayoutParams(pageWidth, pageHeight));

            if (showLabels) {
                View label = LayoutInflater.from(result.getContext()).inflate(R.layout.page_set_bottom_label, null);
                ((TextView) label.findViewById(R.id.issue)).setText(pageInfo.publicationName);
                ((TextView) label.findViewById(R.id.issue_date)).setText(pageInfo.issueDateDisplay);

                // The label is 40dp tall and as wide as the image; bottom gravity lays it over the
                // lower edge of the image inside the card.
                LayoutParams labelParams = new LayoutParams(pageWidth, (int)(40 * DeviceUtils.density));
                labelParams.gravity = Gravity.BOTTOM;
                parent.addView(label, labelParams);
            }
            // The click listener receives this view and the page, so it can reach pageSource.
            result.setOnClickListener(new PageClickListener(this, pageInfo));
        }

        return result;
    }

    public final void populate(List<IssuePage> pages, int availableWidth,
                         boolean center, boolean showLabels, ArticleActionCallbacks actions,
                         ArticleLayoutHelper layout) {
        // Clearing first keeps repeated populate calls from stacking old cards or lists; an empty
        // list leaves the view empty.
        removeAllViews();
        pageSource = actions;

        if (pages.isEmpty()) {
            return;
        }

        boolean singlePageMode = pages.size() == 1; // show only one page
        if (singlePageMode) {
            CardView cardView = new CardView(getContext());
            // The elevation is 2dp in pixels.
            int padding5dp = (int)(2 * DeviceUtils.density);
            ViewCompat.setElevation(cardView, padding5dp);
            // Compat padding makes the card reserve room for its shadow inside its bounds.
            cardView.setUseCompatPadding(true);

            this.addView(cardView);

            IssuePage page = pages.get(0);
            singlePageView = addPageImage(page, true, showLabels, layout, cardView);
        }
        else {
            RecyclerViewEx pagesView = new RecyclerViewEx(getContext(), null);
            LinearLayoutManager layoutManager = new PageSetLayoutManager(getContext());
            // When center is true, the layout manager stacks items from the end.
            layoutManager.setStackFromEnd(center);
            pagesView.setLayoutManager(layoutManager);

            PageAdapter adapter = new PageAdapter(pages, layout);
            pagesView.setAdapter(adapter);
            // Both decorations use 20dp spacing and receive the page list.
            if (outerPaddingNeeded) {
                pagesView.addItemDecoration(
                        new OuterPaddingDecoration(center, (int)(20 * DeviceUtils.density), pages));
            }
            else {
                pagesView.addItemDecoration(
                        new InnerSpacingDecoration(center, (int)(20 * DeviceUtils.density), pages));
            }

            // Height is the smaller of availableWidth and maxPageWidth, plus 20dp; with density 2
            // and availableWidth 1000 this gives 800 + 40 = 840 px.
            addView(pagesView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (availableWidth > maxPageWidth ? maxPageWidth : availableWidth)
                            + (int)(20 * DeviceUtils.density)));
        }
    }

    public void setOuterPaddingNeeded(boolean outerPaddingNeeded) {
        this.outerPaddingNeeded = outerPaddingNeeded;
    }

    /**
     * Every bind rebuilds a card's content through addPageImage, using the page's own width rather
     * than standalone sizing.
     */
    public final class PageAdapter extends RecyclableViewAdapter {
        public List<IssuePage> pages;
        public ArticleLayoutHelper layout;

        public PageAdapter(List<IssuePage> pages, ArticleLayoutHelper layout) {
            this.pages = pages;
            this.layout = layout;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder gets a new empty card; its content is added at bind time.
            CardView cardView = new CardView(PageSetView.this.getContext());
            return new PageViewHolder(cardView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PageViewHolder pageHolder = (PageViewHolder) holder;
            // Recycled cards still hold the previous page's image and label, so they are removed
            // before the new page is added.
            pageHolder.cardView.removeAllViews();
            // Only the first item shows the publication and date label.
            pageHolder.image = addPageImage(pages.get(position), false,
                    position == 0, layout, pageHolder.cardView);
        }

        @Override
        public final int getItemCount() {
            // A null list counts as zero items.
            return pages != null ? pages.size() : 0;
        }
    }

    public final class PageViewHolder extends BaseViewHolder {
        public CardView cardView;

        public ImageView image;

        public PageViewHolder(View itemView) {
            super(itemView);

            cardView = (CardView)itemView;
            // List cards use 4dp elevation; the single-page card uses 2dp.
            float elevation = 4 * DeviceUtils.density;
            ViewCompat.setElevation(cardView, (int) elevation );
        }

        @Override
        public final void bindAction() {
            if (image != null) {
                GlideAppModule.clearView(PageSetView.this.getContext(), image);
            }
        }
    }
}
