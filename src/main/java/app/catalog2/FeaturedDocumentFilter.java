/*
 * Filters the items of a hotspot response and publishes the document data among them. Non-document
 * items always pass, and a document passes only if one of its formats has content type
 * application/pdf. As a side effect it sets the static FeaturedContentRepository.featuredDocuments
 * to the data of the kept documents. It returns the kept items in their original order.
 */
package app.catalog2;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.evsanor.dravino.android.publications.model.Document;
import com.evsanor.dravino.android.publications.model.FeaturedContent;
import com.evsanor.dravino.android.publications.model.FeaturedContentHotSpotResponse;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FeaturedDocumentFilter extends Lambda implements Function1 {
    public static final FeaturedDocumentFilter INSTANCE = new FeaturedDocumentFilter();

    public FeaturedDocumentFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        FeaturedContentHotSpotResponse hotSpotResponse = (FeaturedContentHotSpotResponse) o;
        Iterable items = hotSpotResponse.getItems();
        List featuredDocuments = null;
        ArrayList featuredElements;
        // A response without items yields null as the result and an empty list in
        // featuredDocuments.
        if (items != null) {
            featuredElements = new ArrayList<>();
            for (Object element : items) {
                FeaturedContent featuredElement = (FeaturedContent) element;
                boolean z = false;
                // Documents are kept only when they have at least one matching PDF format
                if (featuredElement instanceof FeaturedContent.FeaturedContentDocument) {
                    List<Document.Format> formats = ((FeaturedContent.FeaturedContentDocument) featuredElement)
                            .getData().getFormats();
                    int count = 0;
                    if (formats != null && !formats.isEmpty()) {
                        Iterator<Document.Format> it = formats.iterator();
                        while (it.hasNext()) {
                            Document.Format format = it.next();
                            // The comparison is case-sensitive, and a null format or content type
                            // never matches, so a document whose formats are null or empty is
                            // dropped.
                            if (StringsKt.equals(format != null ? format.getContentType() : null, "application/pdf", false)) {
                                count++;
                                // Overflow guard: counting past Integer.MAX_VALUE wraps below
                                // zero, and the count then throws instead.
                                if (count < 0) {
                                    CollectionsKt.throwCountOverflow();
                                }
                            }
                        }
                    }
                    if (count > 0) {
                        z = true;
                    }
                } else {
                    z = true;
                }
                if (z) {
                    featuredElements.add(element);
                }
            }
        } else {
            featuredElements = null;
        }
        if (featuredElements != null) {
            // Example: the items are a document with epub and pdf formats, a document with no
            // formats, and a non-document. The first document and the non-document are kept, and
            // featuredDocuments then holds only the first document's data.
            List documents = CollectionsKt.filterIsInstance(featuredElements, FeaturedContent.FeaturedContentDocument.class);
            ArrayList documentData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(documents, 10));
            featuredDocuments = documentData;
            for (FeaturedContent.FeaturedContentDocument document : (List<FeaturedContent.FeaturedContentDocument>) documents) {
                documentData.add(document.getData());
            }
        }
        // This field is written on every call, so the last response processed decides the shared
        // list.
        FeaturedContentRepository.featuredDocuments = featuredDocuments == null ? EmptyList.INSTANCE : featuredDocuments;
        return featuredElements;
    }
}
