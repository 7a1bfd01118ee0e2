/*
 * Merges the two results of loadNewspaper()'s zip: it writes the masthead Optional's value into
 * the newspaper's masthead field and returns the same newspaper Optional, changed in place rather
 * than copied.
 */
package app.publications3;

import app.access.Optional;
import com.evsanor.dravino.android.core.catalog.MastheadInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class MastheadMerger extends Lambda implements Function2 {
    public static final MastheadMerger instance = new MastheadMerger();

    public MastheadMerger() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Optional newspaper = (Optional) obj;
        Optional masthead = (Optional) obj2;
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        Intrinsics.checkNotNullParameter(masthead, "masthead");
        Publication2 publication2 = (Publication2) newspaper.value;
        // With a null newspaper value the masthead is dropped and the Optional is passed on
        // unchanged.
        if (publication2 != null) {
            publication2.masthead = (MastheadInfo) masthead.value;
        }
        return newspaper;
    }
}
