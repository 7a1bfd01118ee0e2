package resource;

import app.access.Resource;

/** Resource state checks used by the caches. */
public final class ResourceKt {
    private ResourceKt() {
    }

    /**
     * True when a load should start: nothing is cached yet (null), the entry is Idle, or the last
     * load failed. A Loading or Success entry needs none.
     */
    public static boolean needsLoading(Resource<?> resource) {
        return resource == null || resource instanceof Resource.Idle || resource instanceof Resource.Error;
    }
}
