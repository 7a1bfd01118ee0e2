package com.evsanor.dravino.android.newspaperview;

import app.di.AppContainer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import device.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;

import app.issue.Article;

import app.ui.CommentBubble;
import timber.log.Timber;

/**
 * Draws the comment-count bubble centred on the right edge of the article rect, resting on its top
 * edge.
 */
public final class ArticleBubble extends CommentBubble implements PageOverlay {
    public ArticleBubble(Article article) {
        super(article);
    }

    @Override
    public final boolean intersects(RectF rectF, float scale) {
        RectF scaledRect = new RectF(this.mRect.left * scale, this.mRect.top * scale, this.mRect.right * scale, this.mRect.bottom * scale);
        return scaledRect.intersect(rectF);
    }

    @Override
    public final RectF draw(Canvas canvas, float offsetX, float offsetY, float scale, float baseScale, boolean debug, float alpha) {
        int count = this.mCount;
        // With no comments nothing is drawn. draw always returns null, so the bubble reports no
        // hit bounds.
        if (count == 0) {
            return null;
        }
        // The bubble bitmap is cached until the scale or the count changes
        if (this.mScale != scale || this.mBitmapCount != count || this.mBitmap == null) {
            float ratio = scale / baseScale;
            float padding = 4 * ratio * DeviceUtils.scaledDensity;
            // The corner radius is padding divided by the square root of 2. For example, ratio 1
            // and scaledDensity 2 give padding 8 and radius about 5.66.
            float radius = (float) Math.sqrt(padding * padding / 2.0f);
            float textSize = (int) AppContainer.getExistingInstance().appContext.getResources().getDimension(R.dimen.bubble_text_size) * ratio;
            String text = String.valueOf(this.mCount);
            Paint textPaint = CommentBubble.sTextPaint;
            textPaint.setTextSize(textSize);
            Rect textBounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Narrow text such as a single digit is widened to a square, so the bubble is never
            // narrower than it is tall.
            if (textBounds.width() < textBounds.height()) {
                int left = textBounds.left;
                textBounds.right = textBounds.height() + left;
            }
            float tailHeight = padding * 2.0f;
            // The size is text plus 2 × padding on each axis, plus one more padding below for the
            // tail. For example, text 20×14 with padding 8 gives 36×38.
            RectF bubbleRect = new RectF(0.0f, 0.0f, textBounds.width() + tailHeight, textBounds.height() + tailHeight + padding);
            Bitmap oldBitmap = this.mBitmap;
            // The old bitmap is recycled before allocation. If creation fails, mBitmap stays null
            // and nothing is drawn until a later call succeeds.
            if (oldBitmap != null) {
                oldBitmap.recycle();
                this.mBitmap = null;
            }
            boolean created = false;
            try {
                int width = (int) Math.ceil(bubbleRect.width());
                int height = (int) Math.ceil(bubbleRect.height());
                // createBitmap rejects a width or height below 1, so an empty bubble is skipped.
                if (width >= 1 && height >= 1) {
                    this.mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    this.mScale = ratio;
                    this.mBitmapCount = this.mCount;
                    created = true;
                }
            } catch (Throwable th) {
                Timber.Forest.e(th);
            }
            if (created) {
                Canvas bitmapCanvas = new Canvas(this.mBitmap);
                Path path = new Path();
                path.addRoundRect(new RectF(0.0f, 0.0f, bubbleRect.width(), bubbleRect.height() - padding), radius, radius, Path.Direction.CCW);
                // This adds a triangular tail at the bottom-left corner, below the rounded body.
                path.moveTo(0.0f, bubbleRect.height() - tailHeight);
                path.lineTo(0.0f, bubbleRect.height());
                path.lineTo(padding, bubbleRect.height() - padding);
                path.close();
                Article article = this.mArticle;
                // The highlight paint is used while some comments remain unread.
                bitmapCanvas.drawPath(path, article.commentsCount > article.readCommentsCount ? CommentBubble.sHighlightPaint : CommentBubble.sBubblePaint);
                bitmapCanvas.drawText(text, bubbleRect.width() / 2.0f, textBounds.height() + padding, textPaint);
                bitmapCanvas.save();
            }
        }
        Bitmap bitmap = this.mBitmap;
        if (bitmap != null) {
            RectF rect = this.mRect;
            if (rect != null) {
                canvas.drawBitmap(bitmap, rect.right * scale + offsetX - bitmap.getWidth() / 2, this.mRect.top * scale + offsetY - this.mBitmap.getHeight(), null);
            }
        }
        return null;
    }

    @Override
    public final Object getItem() {
        return this.mArticle;
    }

    @Override
    public final RectF getRect() {
        return this.mRect;
    }
}
