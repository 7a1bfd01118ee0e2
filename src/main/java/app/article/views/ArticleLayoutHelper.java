/*
 * Picks the article page image that best fills a wide slot sized from the screen. computeSize
 * stores the width and 80% of the height, taken either from the given size or from display
 * metrics. findBestFitPage reads those two fields, so it depends on computeSize having run, which
 * the constructor ensures.
 */
package app.article.views;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Iterator;

import app.issue.Article;
import app.issue.ImageRegion;
import app.issue.PageRect;

public class ArticleLayoutHelper {
    public int screenWidth;
    public int screenHeight;

    public ArticleLayoutHelper(Context context, int width, int height) {
        super();
        this.computeSize(context, width, height);
    }

    /**
     * Scans pageImages, or getImages() when pageImages is null or empty. A candidate must fit
     * within maxHeight when scaled to the screen width, with a width scale of at most 7 and a
     * width-to-height ratio under 4. It replaces the current best when its ratio is closer to
     * 0.67. Failing that, it still replaces the best when its scaled height is under the target
     * height and the target height is less than 0.6 of the best's scaled height. Returns null if
     * no candidate passes.
     */
    public ImageRegion findBestFitPage(Article article) {
        // The target height is 0.67 of the screen width; for example, width 1000 gives a 1000x670
        // target.
        Point targetSize = new Point(this.screenWidth, ((int)(((float)this.screenWidth) * 0.67f)));
        int maxHeight = Math.max(this.screenWidth, this.screenHeight);
        ArrayList images = article.pageImages;
        float currentScale = 0f;
        ImageRegion bestMatch = null;
        PageRect bestRegion = null;
        float bestWidthScale = 0f;
        for(Iterator iterator = (images != null && !images.isEmpty() ? article.pageImages : article.getImages()).iterator(); iterator.hasNext();) {
            ImageRegion region = (ImageRegion) iterator.next();
            float targetWidth = ((float)targetSize.x) * 1f;
            PageRect rect = region.rect;
            float width = rect.width;
            float widthScale = targetWidth / width;
            float height = rect.height;
            float scale = (width * 1f) / height;
            if((height * widthScale <= ((float)maxHeight)) && (widthScale <= 7f) && (scale < 4f)) {
                if((bestRegion != null) && !(Math.abs(scale - 0.67f) < Math.abs(currentScale - 0.67f))) {
                    float scaledHeight = region.rect.height * widthScale;
                    float targetHeight = (float)targetSize.y;
                    // Worked example with a 670 target: if the best scales to 1500 tall, 670/1500
                    // ≈ 0.45 < 0.6, so a candidate scaling to 600 (under 670) replaces it despite
                    // a worse ratio.
                    if(!(scaledHeight < targetHeight) || !((targetHeight / (bestRegion.height * bestWidthScale)) < 0.6f)) {
                        continue;
                    }
                }

                bestRegion = region.rect;
                bestMatch = region;
                bestWidthScale = widthScale;
                currentScale = scale;
            }
        }

        return bestMatch;
    }

    /**
     * A zero width or height falls back to the display metrics. Either way the stored height is
     * 80% of the source, so 2000 becomes 1600 after the float-to-int truncation.
     */
    public final void computeSize(Context context, int width, int height) {
        if(width != 0 && height != 0) {
            this.screenWidth = width;
            this.screenHeight = ((int)(((float)height) * 0.8f));
        }
        else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            this.screenWidth = metrics.widthPixels;
            this.screenHeight = ((int)(((float)metrics.heightPixels) * 0.8f));
        }
    }
}
