package app.bundles;

import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo;

import java.util.List;

/**
 * Bundle coverage checks used by the subscribe and access decisions.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /**
     * Whether one of the bundles covers one of the cids. A bundle entry for "all" titles covers
     * every cid only when allTitlesCount is true. Null lists cover nothing.
     */
    public static boolean containsAny(List<Bundle> bundles, List<String> cids, boolean allTitlesCount) {
        if (bundles == null || cids == null || cids.isEmpty()) {
            return false;
        }
        String[] cidArray = cids.toArray(new String[0]);
        for (Bundle bundle : bundles) {
            if (bundle == null) {
                continue;
            }
            if (allTitlesCount) {
                if (bundle.matchesAny(cidArray)) {
                    return true;
                }
            } else {
                for (NewspaperBundleInfo info : bundle.newspaperInfos) {
                    if (cids.contains(info.getCatalogId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
