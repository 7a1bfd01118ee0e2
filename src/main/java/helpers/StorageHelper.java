package helpers;

import android.content.Context;

/**
 * What the storage location dialog needs: a context for strings and volumes, and the issue source
 * that knows the custom storage directory.
 */
public final class StorageHelper {
    public final Object context;
    public final Object issueSource;

    public StorageHelper(Context context, Object issueSource) {
        this.context = context;
        this.issueSource = issueSource;
    }
}
