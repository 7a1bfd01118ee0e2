package app.ui;

import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import java.util.Objects;

/**
 * A click handler that provides a mutable text color state list.
 */
public abstract class ColorClickableSpan extends ClickableSpan {
    public ColorStateList colorStateList;
    public int color;

    /**
     * Set text color as a color state using {@link ColorStateList}
     */
    public final void setColorStateList(ColorStateList colorStateList) {
        // An equal list is ignored. A differing list must be non-null because its default color is
        // cached for drawing.
        if (!Objects.equals(colorStateList, this.colorStateList)) {
            this.colorStateList = colorStateList;
            this.color = colorStateList.getDefaultColor();
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // Always draws the default color; other states in the list are not consulted here.
        paint.setColor(this.color);
    }
}
