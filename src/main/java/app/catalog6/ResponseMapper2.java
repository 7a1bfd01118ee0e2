/*
 * Runs a Kotlin function and casts its result to the type for the kind: 0 a featured content
 * response, 1 a license with message, 4 a SingleSource, and 2, 3 and any other kind a List. A
 * result of another type throws ClassCastException.
 */
package app.catalog6;

import com.evsanor.dravino.android.publications.model.FeaturedContentRecommendedResponse;

import app.books.open.OpenBookHelper;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ResponseMapper2 implements io.reactivex.functions.Function {

    public final int kind;
    public final Function1 function;

    public ResponseMapper2(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {

        // Kinds 2, 3 and the default share the same List cast and differ only in the kind passed
        // at construction.
        switch (kind) {
            case 0:
                return (FeaturedContentRecommendedResponse) function.invoke(p0);
            case 1:
                return (OpenBookHelper.LicenseWithMessage) function.invoke(p0);
            case 2:
                return (List) function.invoke(p0);
            case 3:
                return (List) function.invoke(p0);
            case 4:
                return (io.reactivex.SingleSource) function.invoke(p0);
            default:
                return (List) function.invoke(p0);
        }
    }
}
