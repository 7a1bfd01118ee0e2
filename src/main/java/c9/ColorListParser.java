package c9;

import com.evsanor.dravino.android.core.Service;

import java.util.Collections;
import java.util.List;

/**
 * Small list helpers (R8 outline).
 */
public final class ColorListParser {
    private ColorListParser() {
    }

    /** A read-only list holding just the given service, e.g. for a favourites filter over it. */
    public static List<Service> fromService(Service service) {
        return Collections.singletonList(service);
    }
}
