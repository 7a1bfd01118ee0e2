/*
 * Kotlin two-argument function that casts both arguments to Integer and returns null on every
 * call.
 */
package app.reader.actions;

import android.graphics.drawable.ColorDrawable;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import kotlin.jvm.functions.Function2;

public final class NullBiFunction implements Function2
{
    public final static NullBiFunction INSTANCE = new NullBiFunction();

    @Override
    public final Object invoke(Object page, Object text)
    {
        // A non-null argument of another type throws ClassCastException; null passes both casts.
        Integer first = (Integer)page;
        Integer second = (Integer)text;
        ColorDrawable placeholder = ArticleDetailsView.PLACEHOLDER_DRAWABLE;
        return null;
    }
}
