/*
 * Draws a faint, centred logo watermark on any canvas. A single logo drawable is loaded and
 * mutated once when the class loads, with alpha 25 out of 255, and every watermark instance draws
 * it unless its own alpha has been set. Calling setAlpha gives that instance a private copy, so
 * the shared logo keeps its alpha.
 */
package app.press;

import app.di.AppContainer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.evsanor.eldoradonewstimes.android.R;

public final class LogoWatermarkDrawable extends Drawable {
    /**
     * Built while the class loads, so the app container instance must already exist by then.
     * mutate() keeps the alpha set below from reaching other users of the same resource.
     */
    public static final Drawable logoDrawable = AppContainer.getExistingInstance().appContext.getResources().getDrawable(R.drawable.logotype_stack_transparent).mutate();
    static {
        logoDrawable.setAlpha(25);
    }

    /**
     * Target width in pixels; 0 means half of the canvas width.
     */
    public int logoWidth = 0;

    /**
     * Private copy made by setAlpha; null until then, and draw uses the shared logo while it is
     * null.
     */
    public Drawable alphaDrawable;

    /**
     * Scales the logo to the target width, keeps its intrinsic aspect ratio and centres it.
     * Example: a 1000x800 canvas, a 400x200 logo and width 0 give size 500, height
     * 200*500/400=250, and bounds left 250, top 275, right 750, bottom 525.
     */
    @Override
    public final void draw(Canvas canvas) {
        Drawable drawable = alphaDrawable != null ? alphaDrawable : logoDrawable;
        int size = logoWidth;
        // A zero width falls back to half of the canvas width.
        if (size == 0.0f) {
            size = (int) (canvas.getWidth() / 2f);
        }
        int height = (int) (drawable.getIntrinsicHeight() * size * 1f / drawable.getIntrinsicWidth());
        Rect bounds = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        bounds.left = (canvas.getWidth() - size) / 2;
        bounds.top = (canvas.getHeight() - height) / 2;
        bounds.right = bounds.left + size;
        bounds.bottom = bounds.top + height;
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }

    /**
     * Copies the shared logo from its constant state on first use and mutates the copy, so this
     * instance's alpha never changes the alpha-25 logo that other instances draw.
     */
    @Override
    public final void setAlpha(int alpha) {
        if (alphaDrawable == null) {
            alphaDrawable = logoDrawable.getConstantState().newDrawable().mutate();
        }
        alphaDrawable.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return 0;
    }
}
