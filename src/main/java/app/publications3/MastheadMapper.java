/*
 * Wraps a loaded masthead in a present Optional so loadNewspaper() can zip it with the newspaper;
 * one shared instance serves every call.
 */
package app.publications3;

import app.access.Optional;
import com.evsanor.dravino.android.core.catalog.MastheadInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class MastheadMapper extends Lambda implements Function1 {
    public static final MastheadMapper instance = new MastheadMapper();

    public MastheadMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        MastheadInfo mh = (MastheadInfo) obj;
        // A null masthead throws here instead of producing an empty Optional.
        Intrinsics.checkNotNullParameter(mh, "mh");
        return Optional.of(mh);
    }
}
