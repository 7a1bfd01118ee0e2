/*
 * Two bindings in one class, chosen by the caseId each constructor sets: the BillingModule
 * constructor gives 0, a BillingService built from a context, and the two-Provider constructor
 * gives 1, a TranslationTracker.
 */
package app.di;

import android.content.Context;

import app.analytics3.AnalyticsTracker;
import app.billing.BillingService;
import app.billing.PurchaseUpdateListener;
import app.tracking.TranslationTracker;
import app.translation.TranslationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchingFactory implements Factory {

  public final int caseId;

  public final Object dependency;

  public final Provider provider;

  public SwitchingFactory(BillingModule module, Provider context) {
    super();
    this.caseId = 0;
    this.dependency = module;
    this.provider = context;
  }

  @Override
  public final Object get() {
    switch (caseId) {
      case 0:
        {
          Context context = (Context) provider.get();
          // The builder takes the context and gets a fresh PurchaseUpdateListener before
          // BillingService is made from it, so each get() yields a new service with its own
          // listener.
          s4.d_2.a_2 builder = new s4.d_2.a_2(context);
          builder.a = new PurchaseUpdateListener();
          return new BillingService(builder);
        }
      default:
        {
          TranslationRepository repository = (TranslationRepository) provider.get();
          // Any caseId other than 0 lands in this branch; dependency must then be a Provider of an
          // AnalyticsTracker, or the cast throws ClassCastException.
          AnalyticsTracker tracker = (AnalyticsTracker) ((Provider) dependency).get();
          return new TranslationTracker(repository, tracker);
        }
    }
  }

  public SwitchingFactory(Provider provider, Provider dependency) {
    super();
    this.caseId = 1;
    this.provider = provider;
    this.dependency = dependency;
  }
}
