package app.catalog6;

import android.sax.StartElementListener;

import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo;
import tr.Intrinsics;
import tr.a0_2;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class BundleInfoListener implements StartElementListener {
    public final a0_2 bundle;

    public BundleInfoListener(a0_2 bundleRef) {
        this.bundle = bundleRef;
    }

    @Override
    public final void start(Attributes attributes) {
        a0_2 bundleRef = this.bundle;
        Intrinsics.f(bundleRef, "$bundle");
        Intrinsics.f(attributes, "attributes");
        // NewspaperBundleInfo reads all the attributes itself.
        NewspaperBundleInfo newspaperBundleInfo = new NewspaperBundleInfo(attributes);
        // Excluded newspapers are dropped; the others join the current bundle only when both the
        // bundle and its list exist, and are ignored otherwise.
        if (!newspaperBundleInfo.isExclude) {
            Bundle bundle = (Bundle) bundleRef.b;
            if (bundle != null) {
                ArrayList arrayList = bundle.newspapers;
                if (arrayList != null) {
                    arrayList.add(newspaperBundleInfo);
                }
            }
        }
    }
}
