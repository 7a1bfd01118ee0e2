package app.dravino.issues;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Runs on the main thread once the selected issues were processed: leaves edit mode, which drops
 * the selection, and publishes the emptied selection.
 */
public final class DownloadsOwner extends Lambda implements Function1 {
    public final DownloadsViewModel model;

    public DownloadsOwner(DownloadsViewModel model) {
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(Object result) {
        DownloadsViewModel model = this.model;
        model.setEditMode(false);
        model.selectedItems.onNext(model.selectedSet);
        return Unit.INSTANCE;
    }
}
