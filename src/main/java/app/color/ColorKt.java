package app.color;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colour helpers of the views. */
public final class ColorKt {
    /** The lock object of the helpers; reading it loads the class. */
    public static final Object sharedObject = new Object();

    private ColorKt() {
    }

    public static final class Colors {

        private Colors() {
        }

        /** The colour value of a colour resource, for the context's theme. */
        public static int resolveColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }
}
