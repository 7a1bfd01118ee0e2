package app.publications3;

import app.events.PublicationsChangedEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PublicationsAccessor extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public PublicationsAccessor(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        return refreshBookStore((PublicationsChangedEvent) obj);
    }

    /**
     * A null event throws. The event's contents are not used, and the books load() result (whether
     * books are available, read as hasCombinedServices) is returned
     * unchanged so the caller can chain on it.
     */
    private final Object refreshBookStore(PublicationsChangedEvent resultEvent) {
        Intrinsics.checkNotNullParameter(resultEvent, "it");
        return this.viewModel.booksRepository.load();
    }
}
