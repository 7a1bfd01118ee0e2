/*
 * Function that wraps a url string in a FeedbackHelper UrlSource; LogUploader uses it to turn an
 * upload result into a feedback source, and a null string throws.
 */
package app.feedback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UrlMapper extends Lambda implements Function1 {

    public static final UrlMapper instance = new UrlMapper();

    public UrlMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "url");
        return new FeedbackHelper.FeedbackSource.UrlSource(str);
    }
}
