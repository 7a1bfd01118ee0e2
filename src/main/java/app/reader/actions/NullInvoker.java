/*
 * Kotlin no-argument function that returns null on every call, shared through the one INSTANCE.
 */
package app.reader.actions;

import android.graphics.drawable.ColorDrawable;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import kotlin.jvm.functions.Function0;

public final class NullInvoker implements Function0
{
    public final static NullInvoker INSTANCE = new NullInvoker();

    @Override
    public final Object invoke()
    {
        ColorDrawable placeholder = ArticleDetailsView.PLACEHOLDER_DRAWABLE;
        return null;
    }
}
