/*
 * Maps a hub newspaper item to its cid string; the single INSTANCE is the transform HubLoadHandler
 * passes to joinToString when building the combined request key.
 */
package app.hub2;

import com.evsanor.dravino.android.publications.model.HubItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewspaperCidMapper extends Lambda implements Function1 {
    public static final NewspaperCidMapper INSTANCE = new NewspaperCidMapper();

    public NewspaperCidMapper() {
        super(1);
    }

    @Override // Function1
    public final Object invoke(Object object) {
        HubItem.Newspaper newspaper = (HubItem.Newspaper) object;
        Intrinsics.checkNotNullParameter(newspaper, "it");
        String string = newspaper.getNewspaper().cid;
        // A null cid throws a NullPointerException here rather than putting the text null into the
        // key.
        Intrinsics.checkNotNullExpressionValue(string, "<get-cid>(...)");
        return string;
    }
}
