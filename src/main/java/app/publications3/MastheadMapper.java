package app.publications3;

import app.access.Optional;
import com.evsanor.dravino.android.core.catalog.MastheadInfo;

/**
 * Wraps the loaded masthead in an Optional so it can be merged with the newspaper.
 */
public final class MastheadMapper extends tr.l implements sr.l {
    public static final MastheadMapper instance = new MastheadMapper();

    public MastheadMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        MastheadInfo mh = (MastheadInfo) obj;
        tr.j_2.f(mh, "mh");
        return Optional.of(mh);
    }
}
