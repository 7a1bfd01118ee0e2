package app.hub2;

import com.evsanor.dravino.android.publications.model.HubItem;

import fr.Unit;
import sr.Function1;
import tr.Intrinsics;
import tr.Lambda;

/**
 * Maps a newspaper hub item to its cid. It is the element transform used when all cids are joined
 * into one request key.
 */
public final class NewspaperCidMapper extends Lambda implements Function1 {
    public static final NewspaperCidMapper INSTANCE = new NewspaperCidMapper();

    public NewspaperCidMapper() {
        super(1);
    }

    @Override // sr.Function1
    public final Object invoke(Object object) {
        HubItem.Newspaper newspaper = (HubItem.Newspaper) object;
        Intrinsics.f(newspaper, "it");
        String string = newspaper.getNewspaper().cid;
        Intrinsics.e(string, "<get-cid>(...)");
        return string;
    }
}
