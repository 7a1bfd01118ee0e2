/*
 * On each start element, appends the comma-separated bundleIds attribute to the shared list.
 */
package app.catalog6;

import android.sax.StartElementListener;

import java.util.List;

import kotlin.text.StringsKt;
import org.xml.sax.Attributes;
import kotlin.jvm.internal.Intrinsics;

public final class BundleIdsListener implements StartElementListener {
    public final List bundleIds;

    public BundleIdsListener(List list) {
        this.bundleIds = list;
    }

    @Override
    public final void start(Attributes attributes) {
        List list = this.bundleIds;
        Intrinsics.checkNotNullParameter(list, "$bundleInGroups");
        // A missing attribute leaves the list unchanged.
        String value = attributes.getValue("bundleIds");
        if (value != null) {
            // Kotlin's split with limit 0 keeps empty parts, so "a,,b" adds "a", "" and "b".
            list.addAll(StringsKt.split(value, new String[]{","}, false, 0));
        }
    }
}
