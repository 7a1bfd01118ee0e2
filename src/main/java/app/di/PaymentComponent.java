package app.di;

import android.content.Context;

import java.util.HashMap;
import java.util.Objects;

import javax.inject.Provider;

import app.billing.BillingService;
import app.config.AppConfig;
import app.config.AppSettings;
import app.di3.CoreComponentImpl;
import app.premium.PaymentViewModel;
import app.premium.PurchaseDependencies;
import app.purchase.InAppDataSource;
import app.purchase.mapping.BundlePriceFormatter;
import app.ui.handlers2.PaymentOptionsFragment;

/**
 * Field injection for the payment options screen, from the core component that AppBootstrap
 * published in CoreModule: the view model factory (binding PaymentViewModel) and the bundle price
 * formatter. One store connection is kept for every payment screen.
 */
public final class PaymentComponent {
    public static final PaymentComponent component = new PaymentComponent();

    /** Made on first injection and then shared, so each screen uses the same store client. */
    private BillingService billingService;

    private PaymentComponent() {
    }

    /** Throws NullPointerException when called before AppBootstrap has run. */
    private static CoreComponentImpl core() {
        return Objects.requireNonNull(CoreModule.component, "The core component is not built yet");
    }

    private synchronized BillingService billingService(Context context) {
        if (billingService == null) {
            billingService = new BillingService(context.getApplicationContext());
        }
        return billingService;
    }

    public final void inject(PaymentOptionsFragment target) {
        final CoreComponentImpl core = core();
        final Context context = core.getContext();
        final BillingService billing = billingService(context);
        HashMap<Class<?>, Provider<?>> creators = new HashMap<>();
        creators.put(PaymentViewModel.class, () -> {
            AppConfig appConfig = core.getAppConfig();
            AppSettings appSettings = core.getAppSettings();
            PurchaseDependencies dependencies = new PurchaseDependencies(core.bundleManagerProvider.get(),
                    core.subscriptionRepositoryProvider.get(), core.createServiceManager(), billing, appConfig,
                    core.getUserProfileRepository(), appSettings);
            return new PaymentViewModel(core.createAdConfig(), billing, appConfig,
                    new InAppDataSource(core.getServiceClient()), core.getResourceProvider(), appSettings,
                    dependencies, core.getCompositeAnalyticsTracker());
        });
        target.viewModelProvider = new ContentItem(creators);
        target.iapMapper = new BundlePriceFormatter(context);
    }
}
