/*
 * SAX start listener that builds a NewspaperBundleInfo from an element's attributes. It files the
 * info under whatever bundle the shared ObjectRef holds when the element starts.
 */
package app.catalog6;

import android.sax.StartElementListener;

import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class BundleInfoListener implements StartElementListener {
    public final Ref.ObjectRef bundle;

    public BundleInfoListener(Ref.ObjectRef bundleRef) {
        this.bundle = bundleRef;
    }

    @Override
    public final void start(Attributes attributes) {
        Ref.ObjectRef bundleRef = this.bundle;
        Intrinsics.checkNotNullParameter(bundleRef, "$bundle");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        NewspaperBundleInfo newspaperBundleInfo = new NewspaperBundleInfo(attributes);
        // Some infos are dropped without any error being raised: excluded ones, ones seen while no
        // bundle is held, and ones whose held bundle has no newspaperInfos list.
        if (!newspaperBundleInfo.isExclude()) {
            Bundle bundle = (Bundle) bundleRef.element;
            if (bundle != null) {
                ArrayList arrayList = bundle.newspaperInfos;
                if (arrayList != null) {
                    arrayList.add(newspaperBundleInfo);
                }
            }
        }
    }
}
