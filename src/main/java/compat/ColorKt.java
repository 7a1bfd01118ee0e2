package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

/** Resource look-ups that honour the context's theme. */
public final class ColorKt {
    private ColorKt() {
    }

    /** Colour resources resolved against the context's theme. */
    public static final class ColorResolver {
        private ColorResolver() {
        }

        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }

    /** Drawable resources (vector drawables included) resolved against the context's theme. */
    public static final class DrawableResolver {
        private DrawableResolver() {
        }

        public static Drawable getDrawable(Context context, int drawableRes) {
            return AppCompatResources.getDrawable(context, drawableRes);
        }
    }
}
