/*
 * Supplies the lazy value behind DocumentItem.getMetadata: invoke wraps the stored item in a new
 * DocumentInfo, and Kotlin's lazy calls it once per item.
 */
package document;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InfoFactory extends Lambda implements Function0 {

    public final DocumentItem document;

    public InfoFactory(DocumentItem document) {
        super(0);
        this.document = document;
    }

    @Override
    public final Object invoke() {
        return new DocumentInfo(this.document);
    }
}
