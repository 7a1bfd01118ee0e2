package compass;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import presenter.BasePresenter;

import sdk.SdkHolder;

/**
 * Lazy factory behind storeLazy: the SdkHolder's event tracker, the page state a ping would be
 * built from. This build sends no pings (see CompassTracker.trackNewPage), so no ping presenter.
 */
public final class ConfigProvider extends Lambda implements Function0 {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    public ConfigProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        SdkHolder sdkholder = SdkHolder.INSTANCE;
        return sdkholder.getEventTracker();
    }
}
