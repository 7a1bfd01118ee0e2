package com.evsanor.dravino.android.newspaperview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.pdf.PdfDocumentController;

import java.util.ArrayList;

/**
 * Holder of one render view in the reader's view switcher: the first child of the switcher shows
 * double page spreads, the second single pages. It also draws the page badges its render view
 * collects while drawing a frame.
 */
public class NewspaperRenderView extends FrameLayout {
    private BaseRenderView current;
    private PdfDocumentController pdfController;
    private final ArrayList<Badge> badges = new ArrayList<>();
    private final ArrayList<Badge> drawnBadges = new ArrayList<>();
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgeBackground = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** A page label drawn centred on x with its baseline at y. */
    public static final class Badge {
        public final int pageNumber;
        public final float x;
        public final float y;
        public final String text;

        public Badge(int pageNumber, float x, float y, String text) {
            this.pageNumber = pageNumber;
            this.x = x;
            this.y = y;
            this.text = text;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Badge)) {
                return false;
            }
            Badge other = (Badge) o;
            return pageNumber == other.pageNumber && x == other.x && y == other.y && text.equals(other.text);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(pageNumber, x, y, text);
        }
    }

    public NewspaperRenderView(Context context) {
        this(context, null);
    }

    public NewspaperRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        badgePaint.setColor(Color.WHITE);
        badgePaint.setTextSize(12.0f * density);
        badgePaint.setTextAlign(Paint.Align.CENTER);
        badgeBackground.setColor(Color.argb(160, 0, 0, 0));
    }

    /**
     * The render view this holder shows, created on first use: a double page view in the first
     * position of the switcher, a single page view otherwise.
     */
    public BaseRenderView getCurrent() {
        if (current == null) {
            boolean first = !(getParent() instanceof ViewGroup) || ((ViewGroup) getParent()).indexOfChild(this) <= 0;
            current = first ? new DoublePageNewspaperView(getContext(), null) : new SinglePageNewspaperView(getContext(), null);
            current.setController(pdfController);
            addView(current, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return current;
    }

    public void setPdfDocumentController(PdfDocumentController controller) {
        this.pdfController = controller;
        getCurrent().setController(controller);
    }

    /**
     * Starts collecting the badges of a new frame; the render view calls it before drawing. The
     * holder is redrawn only when the badges the last frame collected differ from the ones it drew,
     * so a frame that shows the same badges does not cause another frame.
     */
    public void beginFrame() {
        postInvalidateIfChanged();
        badges.clear();
    }

    public void addPageBadge(int pageNumber, float x, float y, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        badges.add(new Badge(pageNumber, x, y, text));
        postInvalidateIfChanged();
    }

    private void postInvalidateIfChanged() {
        if (!badges.equals(drawnBadges.subList(0, Math.min(badges.size(), drawnBadges.size())))
                || (badges.isEmpty() && !drawnBadges.isEmpty())) {
            postInvalidate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawnBadges.clear();
        drawnBadges.addAll(badges);
        float pad = badgePaint.getTextSize() / 2.0f;
        for (Badge badge : drawnBadges) {
            float half = badgePaint.measureText(badge.text) / 2.0f;
            canvas.drawRoundRect(badge.x - half - pad, badge.y - badgePaint.getTextSize() - pad / 2.0f,
                    badge.x + half + pad, badge.y + pad, pad, pad, badgeBackground);
            canvas.drawText(badge.text, badge.x, badge.y, badgePaint);
        }
    }
}
