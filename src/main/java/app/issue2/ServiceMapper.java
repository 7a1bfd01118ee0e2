package app.issue2;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * MyLibrary.refresh's per-service step: syncs the library with one service's messages and gives
 * back whether the sync went through. A full refresh keeps the refresh state (no extra scheduled
 * refresh per service).
 */
final class ServiceMapper implements Function<Service, Boolean> {
    private final MyLibrary library;
    private final boolean full;

    ServiceMapper(MyLibrary library, boolean full) {
        this.library = library;
        this.full = full;
    }

    @Override
    public Boolean apply(Service service) {
        return library.syncItems(service, new ArrayList<Issue>(), new ArrayList<Issue>(), full);
    }
}
