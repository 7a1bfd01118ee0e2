/*
 * Span that replaces its text with a horizontal rule of fixed pixel width. It reserves only one
 * pixel in the line's measured width, but draws a line lineWidth pixels long using the given
 * paint.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import kotlin.jvm.internal.Intrinsics;

public final class HorizontalLineSpan extends ReplacementSpan {
    public final int lineWidth;

    public HorizontalLineSpan(int i2) {
        this.lineWidth = i2;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int i2, int i3, float f2, int i4, int i5, int i6, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        float f3 = i4;
        // The line starts at canvas x 0, not at the span's x, and lies at the line's top; for
        // lineWidth 300 it runs from (0, top) to (300, top).
        canvas.drawLine(0.0f, f3, this.lineWidth, f3, paint);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int i2, int i3, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        // One pixel of reserved width keeps the span almost zero-width in layout, so the drawn
        // line can extend past it.
        return 1;
    }
}
