package app.publications3;

import com.evsanor.dravino.android.core.catalog.Publication2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Picks a publication's cid when a list of publications is joined into a key; a missing cid gives
 * an empty string.
 */
public final class CidSelector extends Lambda implements Function1 {
    public static final CidSelector INSTANCE = new CidSelector();

    public CidSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object publication) {
        String cid = ((Publication2) publication).cid;
        return cid != null ? cid : "";
    }
}
