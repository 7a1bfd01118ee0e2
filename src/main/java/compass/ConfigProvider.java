package compass;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import presenter.BasePresenter;

import sdk.SdkHolder;

/**
 * Lazy factory behind storeLazy. Each invoke builds a new BasePresenter from the SdkHolder's
 * store, tracker and repository.
 */
public final class ConfigProvider extends Lambda implements Function0 {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    public ConfigProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        SdkHolder sdkholder = SdkHolder.INSTANCE;
        return new BasePresenter(sdkholder.getStore(), sdkholder.getEventTracker(), sdkholder.getRepository());
    }
}
