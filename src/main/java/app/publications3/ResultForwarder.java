/*
 * Passes each Resource it receives to the view model's onLatestIssuesLoaded and returns Unit. A
 * null resource fails the parameter check before anything is forwarded.
 */
package app.publications3;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultForwarder extends Lambda implements Function1 {
    public final PublicationViewModel presenter;

    public ResultForwarder(PublicationViewModel publicationViewModel) {
        super(1);
        this.presenter = publicationViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "it");
        this.presenter.onLatestIssuesLoaded(resource);
        return Unit.INSTANCE;
    }
}
