/*
 * Kotlin callback that stores a numeric value as the owner controller's position, then republishes
 * the current track's metadata so that its DURATION field picks up the new value.
 */
package app.automedia;

import kotlin.Unit;
import reader.state.ArticleInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PositionListener extends Lambda implements Function1 {
    public final RadioSessionController owner;

    public PositionListener(RadioSessionController sessionController) {
        super(1);
        owner = sessionController;
    }

    @Override
    public final Object invoke(Object obj) {
        owner.position = ((Number) obj).longValue();
        ArticleInfo localArticle = owner.currentTrack;
        // With no current track there is nothing to publish.
        if (localArticle != null) {
            owner.updateMetadata(localArticle);
        }
        return Unit.INSTANCE;
    }
}
