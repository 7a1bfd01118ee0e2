/*
 * Marker placed over an article on a page, positioned at the first rectangle of the article's
 * first non-empty text block. The like, hate and text paints are static and shared by every
 * bubble. They are loaded from app resources the first time the class is used, so the app
 * container must already exist by then. The bitmap, index and offset fields start unset for
 * callers to fill.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import app.di.AppContainer;
import app.issue.Article;
import app.issue.PageRect;
import app.issue.TextBlock;
import com.evsanor.eldoradonewstimes.android.R;

public class CommentBubble {
    public final static TextPaint textPaint = new TextPaint();
    public static final Paint likePaint = new Paint();
    public static final Paint hatePaint = new Paint();
    public final int articleIndex;
    public final Article article;
    public Bitmap bitmap;
    public RectF bounds;
    public int index;
    public float offset;

    static {
        AppContainer inst = AppContainer.getExistingInstance();
        likePaint.setColor(inst.appContext.getResources().getColor(R.color.comment_bubble_like));
        likePaint.setAntiAlias(true);
        hatePaint.setColor(inst.appContext.getResources().getColor(R.color.comment_bubble_hate));
        hatePaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public CommentBubble(Article article) {
        this.article = article;
        articleIndex = article.layoutHeight;
        TextBlock firstBlock = article.getFirstNonEmptyC(false);
        // If the first block has no items, bounds stays null and the bubble gets no position.
        if (firstBlock.items != null && firstBlock.items.size() > 0) {
            bounds = new RectF(((PageRect) firstBlock.items.get(0)).toRect());
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Two bubbles are equal when their bounds are equal, whatever article each belongs to.
        return obj instanceof CommentBubble ? bounds.equals(((CommentBubble) obj).bounds) : super.equals(obj);
    }
}
