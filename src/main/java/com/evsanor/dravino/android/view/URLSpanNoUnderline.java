package com.evsanor.dravino.android.view;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;

/** A link span drawn without an underline. */
public class URLSpanNoUnderline extends URLSpan {
    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
    }

    /** Replaces every link span of the text, in place, by one without an underline. */
    public static void stripUnderlines(Spannable text) {
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new URLSpanNoUnderline(span.getURL()), start, end, flags);
        }
    }

    /** Same as stripUnderlines. */
    public static void strip(Spannable text) {
        stripUnderlines(text);
    }
}
