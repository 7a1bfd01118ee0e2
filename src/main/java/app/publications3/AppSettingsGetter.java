/*
 * Supplies the bookmark service as a zero-argument Kotlin function: invoke looks up the existing
 * AppContainer and returns its bookmark service. The single INSTANCE holds no state and can serve
 * every caller.
 */
package app.publications3;

import app.di.AppContainer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppSettingsGetter extends Lambda implements Function0 {
    public static final AppSettingsGetter INSTANCE = new AppSettingsGetter();

    public AppSettingsGetter() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return getBookmarkService();
    }

    private final Object getBookmarkService() {
        return AppContainer.getExistingInstance().getBookmarkService();
    }
}
