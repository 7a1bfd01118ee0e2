package com.evsanor.dravino.android.reading.nativeflow.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.article.views.ApplyPreviewRunnable;
import app.article.views.DispatchRunnable;
import app.article.views.PreviewAlphaListener;
import app.issue.Article;
import app.pdf.PdfDocumentController;
import ep.odyssey.PdfDocument;

/**
 * A small preview of the page an article stands on. It holds two layers: the primary one shows the
 * current page, the secondary one takes the next page and slides over it when the page changes.
 * A page comes from its preview url, or, with an empty url, is rendered from the issue's PDF.
 */
public class AnimatedPagePreview extends FrameLayout {
    private static final long SLIDE_DURATION = 300L;

    public final FrameLayout primaryLayer;
    public final FrameLayout secondaryLayer;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;

    private PdfDocumentController pdfDocumentController;
    private PreviewTarget currentTarget;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AnimatedPagePreview(Context context) {
        this(context, null);
    }

    public AnimatedPagePreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedPagePreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        primaryLayer = new FrameLayout(context);
        secondaryLayer = new FrameLayout(context);
        primaryImage = new ImageView(context);
        secondaryImage = new ImageView(context);
        primaryImage.setAdjustViewBounds(true);
        secondaryImage.setAdjustViewBounds(true);
        primaryLayer.addView(primaryImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        secondaryLayer.addView(secondaryImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(primaryLayer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(secondaryLayer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        secondaryLayer.setVisibility(View.INVISIBLE);
        // Hidden until a first page arrives; DispatchRunnable fades it in.
        setVisibility(View.GONE);
    }

    /** The controller that renders pages of the open PDF issue, used when a page has no url. */
    public void setPdfDocumentController(PdfDocumentController controller) {
        this.pdfDocumentController = controller;
    }

    /** Same as {@link #showPage}. */
    public void bind(Article article, String url, boolean back, boolean animate) {
        showPage(article, url, back, animate);
    }

    /**
     * Shows the article's page. back tells the direction of the move (true slides the new page in
     * from the right), animate whether the change slides at all.
     */
    public void showPage(Article article, String url, boolean back, boolean animate) {
        PreviewTarget target = new PreviewTarget(back, animate);
        if (currentTarget != null) {
            Glide.with(this).clear(currentTarget);
        }
        currentTarget = target;
        if (url != null && url.length() > 0) {
            Glide.with(this).load(url).into(target);
            return;
        }
        PdfDocumentController controller = pdfDocumentController;
        if (controller == null || article == null || article.page == null) {
            return;
        }
        final int pageNumber = article.page.number;
        final int width = Math.max(getResources().getDisplayMetrics().widthPixels / 4, 1);
        new Thread(() -> {
            PdfDocument document = controller.getDocument(pageNumber);
            if (document == null) {
                return;
            }
            float pageWidth = document.getWidth(pageNumber);
            float pageHeight = document.getHeight(pageNumber);
            if (pageWidth <= 0f || pageHeight <= 0f) {
                return;
            }
            float scale = width / pageWidth;
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max((int) (pageHeight * scale), 1), Bitmap.Config.RGB_565);
            if (document.renderPageToBitmap(bitmap, pageNumber, scale, scale)) {
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                mainHandler.post(() -> {
                    if (currentTarget == target) {
                        target.onResourceReady(drawable, null);
                    }
                });
            }
        }).start();
    }

    /** Removes the page and hides the preview. */
    public void clearPage() {
        if (currentTarget != null) {
            Glide.with(this).clear(currentTarget);
            currentTarget = null;
        }
        primaryImage.setImageDrawable(null);
        secondaryImage.setImageDrawable(null);
        setVisibility(View.GONE);
    }

    /** Fades both layers from fromAlpha to toAlpha, then leaves the view at the given visibility. */
    public void animateVisibility(int visibility, long duration, float fromAlpha, float toAlpha) {
        primaryLayer.setAlpha(fromAlpha);
        secondaryLayer.setAlpha(fromAlpha);
        setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        animator.setDuration(duration);
        animator.addUpdateListener(new PreviewAlphaListener(this));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(visibility);
            }
        });
        animator.start();
    }

    private AnimationSet slide(float fromX, float toX) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        set.setDuration(SLIDE_DURATION);
        return set;
    }

    /** Takes one loaded page and puts it into the preview. */
    public final class PreviewTarget extends CustomTarget<Drawable> {
        public final AnimatedPagePreview outer = AnimatedPagePreview.this;
        public final boolean back;
        public final boolean animate;

        public PreviewTarget(boolean back, boolean animate) {
            this.back = back;
            this.animate = animate;
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            if (!animate || outer.getVisibility() != View.VISIBLE || outer.primaryImage.getDrawable() == null) {
                outer.post(new DispatchRunnable(this, resource, 0));
                return;
            }
            // The old page leaves on one side while the new one comes in from the other.
            float direction = back ? 1f : -1f;
            AnimationSet outAnimation = outer.slide(0f, -direction);
            AnimationSet inAnimation = outer.slide(direction, 0f);
            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    outer.secondaryLayer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    outer.primaryImage.setImageDrawable(resource);
                    outer.secondaryLayer.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            outer.post(new ApplyPreviewRunnable(this, resource, outAnimation, inAnimation));
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    }
}
