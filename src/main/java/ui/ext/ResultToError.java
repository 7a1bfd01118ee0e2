/*
 * A stateless predicate over Resource values that returns the boxed result of
 * ResourceUtilsKt.isFinished; instance is the shared copy.
 */
package ui.ext;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.access.Resource;
import app.access.ResourceUtilsKt;

public final class ResultToError extends Lambda implements Function1 {
    public static final ResultToError instance = new ResultToError();

    public ResultToError() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        // A null resource throws before isFinished is called.
        Intrinsics.checkNotNullParameter(resource, "it");
        return ResourceUtilsKt.isFinished(resource);
    }
}
