package app.publications;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands each section list the hub view model publishes to the fragment (null for none); the hub
 * always lets the user go home from its sections.
 */
public final class SectionsHandler extends Lambda implements Function1 {
    public final PublicationsHubFragment fragment;

    public SectionsHandler(PublicationsHubFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object sections) {
        fragment.updateSections((List) sections, true);
        return Unit.INSTANCE;
    }
}
