/*
 * Three bindings share one class, which keeps two providers and an extra dependency whose role
 * varies by case: only the home-feed case reads that dependency, as a Provider of the analytics
 * tracker. The other cases use just the two providers, and every get() builds a new object.
 */
package app.di;

import com.google.gson.Gson;
import com.evsanor.dravino.android.core.ServiceManager;

import app.analytics3.AnalyticsTracker;
import app.config.AppConfig;
import app.config.AppSettings;
import app.home3.HomeViewModel;

import app.books.remote.BookApiProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import navigation.PageController;
import app.menu.AppNavigator;
import app.menu.NavBarController;


/**
 * caseId picks the binding: 0 builds BookApiProvider, 1 builds HomeFeedViewModel, and any other value
 * builds a navigation-bar controller. The four-argument constructor sets caseId directly.
 */
public final class SwitchingFactoryV implements Factory {

  public final int caseId;

  public final Provider firstProvider;

  public final Provider secondProvider;

  public final Object dependency;

  /**
   * Lets the caller pick any caseId, for example 0 for the book API provider or 2 for the
   * navigation bar controller.
   */
  public SwitchingFactoryV(Object dependency, Provider firstProvider, Provider secondProvider, int caseId) {
    super();
    this.caseId = caseId;
    this.dependency = dependency;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public final Object get() {
    switch (caseId) {
      case 0:
        {
          ServiceManager serviceManager = (ServiceManager) firstProvider.get();
          Gson gson = (Gson) secondProvider.get();
          return new BookApiProvider(serviceManager, gson);
        }
      case 1:
        {
          AppConfig config = (AppConfig) firstProvider.get();
          AppSettings settings = (AppSettings) secondProvider.get();
          // dependency must be a Provider whose value is a CompositeAnalyticsTracker; any other
          // AnalyticsTracker makes the cast on the next line throw ClassCastException.
          AnalyticsTracker tracker = (AnalyticsTracker) ((Provider) dependency).get();
          return new app.home.HomeFeedViewModel(config, settings, (app.analytics3.CompositeAnalyticsTracker) tracker);
        }
      default:
        {
          AppConfig config = (AppConfig) firstProvider.get();
          PageController navigationController = (PageController) secondProvider.get();
          // The page controller must also be an AppNavigator, or this cast throws
          // ClassCastException.
          AppNavigator navigator = (AppNavigator) navigationController;
          // One bar controller serves every configuration; it reads its buttons from config.
          // A new one is made on every get.
          return new NavBarController(config, navigator);
        }
    }
  }

  /**
   * This three-Provider constructor is fixed to case 1, the home feed, with firstProvider giving
   * the config and secondProvider the settings.
   */
  public SwitchingFactoryV(Provider firstProvider, Provider secondProvider, Provider dependency) {
    super();
    this.caseId = 1;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.dependency = dependency;
  }
}
