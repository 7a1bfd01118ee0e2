/*
 * Draws a numeric badge for an article as a rounded box with a small tail at its lower left. The
 * badge is rendered into a private bitmap, and the page canvas then receives that bitmap. The
 * inherited bounds are in unscaled page units, so intersects and draw both multiply them by the
 * current scale before use. draw rebuilds the bitmap only when its cache check fails, then places
 * it so it sits on the article's top-right corner.
 */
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

public final class ArticleBubble extends CommentBubble implements OverlayItem {
    public ArticleBubble(Article article) {
        super(article);
    }

    @Override
    public final boolean intersects(RectF rectF, float scale) {
        // Scaling a fresh copy leaves this.bounds unchanged, because RectF.intersect overwrites
        // the rect it is called on. The result is true when the scaled bounds overlap the given
        // visible rect.
        RectF scaledRect = new RectF(this.bounds.left * scale, this.bounds.top * scale, this.bounds.right * scale, this.bounds.bottom * scale);
        return scaledRect.intersect(rectF);
    }

    @Override
    public final RectF draw(Canvas canvas, float offsetX, float offsetY, float scale, float baseScale, boolean debug, float alpha) {
        // A zero count means there is no badge, so nothing is drawn or allocated. Every path of
        // this method returns null, so callers get no drawn area back.
        int count = this.articleIndex;
        if (count == 0) {
            return null;
        }
        // The bubble bitmap is cached until the scale or the count changes
        if (this.offset != scale || this.index != count || this.bitmap == null) {
            float ratio = scale / baseScale;
            // Padding is 4 scaled-density pixels multiplied by the zoom ratio. For example, ratio
            // 2 and scaledDensity 2 give padding 16, and then radius = sqrt(16*16/2) ≈ 11.3.
            float padding = 4 * ratio * DeviceUtils.scaledDensity;
            float radius = (float) Math.sqrt(padding * padding / 2.0f);
            // The dimension is truncated to an int before the ratio is applied, so the text size
            // grows in steps of the base pixel size.
            float textSize = (int) AppContainer.getExistingInstance().appContext.getResources().getDimension(R.dimen.bubble_text_size) * ratio;
            String text = String.valueOf(this.articleIndex);
            Paint textPaint = CommentBubble.textPaint;
            textPaint.setTextSize(textSize);
            Rect textBounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Narrow text such as a single digit is widened to a square, so the badge is never
            // narrower than it is tall.
            if (textBounds.width() < textBounds.height()) {
                int left = textBounds.left;
                textBounds.right = textBounds.height() + left;
            }
            float tailHeight = padding * 2.0f;
            // Width is text width plus 2*padding, and height is text height plus 3*padding; the
            // extra bottom strip holds the tail. For example, text 20x30 with padding 16 gives a
            // 52x78 box.
            RectF bubbleRect = new RectF(0.0f, 0.0f, textBounds.width() + tailHeight, textBounds.height() + tailHeight + padding);
            Bitmap oldBitmap = this.bitmap;
            // The old bitmap is recycled before allocation. If creation fails, bitmap stays null
            // and nothing is drawn until a later call succeeds.
            if (oldBitmap != null) {
                oldBitmap.recycle();
                this.bitmap = null;
            }
            boolean created = false;
            try {
                int width = (int) Math.ceil(bubbleRect.width());
                int height = (int) Math.ceil(bubbleRect.height());
                // The size check matters because Bitmap.createBitmap rejects a zero width or
                // height. Rounding up with ceil keeps fractional sizes from being cut short.
                if (width >= 1 && height >= 1) {
                    this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    this.offset = ratio;
                    this.index = this.articleIndex;
                    created = true;
                }
            } catch (Throwable th) {
                Timber.Forest.e(th);
            }
            if (created) {
                Canvas bitmapCanvas = new Canvas(this.bitmap);
                Path path = new Path();
                // The rounded body stops one padding above the bottom. The tail is a triangle from
                // the left edge at height-2*padding down to the bottom-left corner and back in to
                // (padding, height-padding).
                path.addRoundRect(new RectF(0.0f, 0.0f, bubbleRect.width(), bubbleRect.height() - padding), radius, radius, Path.Direction.CCW);
                path.moveTo(0.0f, bubbleRect.height() - tailHeight);
                path.lineTo(0.0f, bubbleRect.height());
                path.lineTo(padding, bubbleRect.height() - padding);
                path.close();
                Article article = this.article;
                // The paint is likePaint while some comments are unread (commentsCount >
                // readCommentsCount), and hatePaint otherwise.
                bitmapCanvas.drawPath(path, article.commentsCount > article.readCommentsCount ? CommentBubble.likePaint : CommentBubble.hatePaint);
                // The text is placed with x at the bubble's horizontal middle and its baseline one
                // padding below the text height.
                bitmapCanvas.drawText(text, bubbleRect.width() / 2.0f, textBounds.height() + padding, textPaint);
                bitmapCanvas.save();
            }
        }
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            RectF rect = this.bounds;
            if (rect != null) {
                // The bitmap is centred horizontally on the scaled right edge of the bounds, and
                // its bottom sits on the scaled top edge. Integer division halves the width, so
                // for a width of 53 the shift is 26.
                canvas.drawBitmap(bitmap, rect.right * scale + offsetX - bitmap.getWidth() / 2, this.bounds.top * scale + offsetY - this.bitmap.getHeight(), null);
            }
        }
        return null;
    }

    @Override
    public final Object getItem() {
        return this.article;
    }

    @Override
    public final RectF getRect() {
        return this.bounds;
    }
}
