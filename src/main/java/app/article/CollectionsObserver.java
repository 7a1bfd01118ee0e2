/*
 * Forwards each non-null collections resource to its collection screen's updateCollectionMenu,
 * which shows or hides the menu icon.
 */
package app.article;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.access.Resource;

public final class CollectionsObserver extends Lambda implements Function1 {
    public final CollectionFragment fragment;

    public CollectionsObserver(CollectionFragment collectionFragment) {
        super(1);
        this.fragment = collectionFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        if (resource != null) {
            this.fragment.updateCollectionMenu(resource);
        }
        return Unit.INSTANCE;
    }
}
