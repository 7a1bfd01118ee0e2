/*
 * Predicate that returns a Boolean telling whether a Document's id equals the int given when the
 * matcher was built; a null document fails the non-null check.
 */
package app.publications3;

import com.evsanor.dravino.android.publications.model.Document;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DocumentIdMatcher extends Lambda implements Function1 {
    public final int documentId;

    public DocumentIdMatcher(int i) {
        super(1);
        this.documentId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Document document = (Document) obj;
        Intrinsics.checkNotNullParameter(document, "it");
        return Intrinsics.areEqual(document.getId(), this.documentId);
    }
}
