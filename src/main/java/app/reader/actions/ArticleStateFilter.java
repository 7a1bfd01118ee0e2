/*
 * Grab-bag of helpers. One is an RxJava predicate that lets through a ServicePair whose first
 * element is marked dirty. Another is a consumer step that runs Bootstrap initialisation whenever
 * a service list arrives. The rest are static helpers that build a request, log a throwable into a
 * RemoteException, and append a twitter4j HttpParameter.
 */
package app.reader.actions;

import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import java.util.ArrayList;
import java.util.List;

import twitter4j.HttpParameter;

import app.events.ServicePair;
import social.gift.Bootstrap;
import io.reactivex.functions.Predicate;
import timber.log.Timber;

public final class ArticleStateFilter implements Predicate, ServiceReachability.ReachabilityListener
{
  /**
   * The two shared instances behave the same, since the class holds no per-instance state.
   */
  public static final ArticleStateFilter FILTER = new ArticleStateFilter();

  public static final ArticleStateFilter CONSUMER = new ArticleStateFilter();

  public static ac.b_2 buildRequest(dc.a_2 requestSource, ac.b_2.b_3 requestBuilder)
  {
    requestBuilder.b(requestSource.a());
    return requestBuilder.a();
  }

  public static RemoteException toRemoteException(String message, Throwable tr)
  {
    // The throwable goes only to the Timber log; the returned RemoteException carries neither the
    // message nor the cause.
    Timber.Forest.e(tr, message);
    return new RemoteException();
  }

  public static void addParameter(String parameterName, String value, ArrayList params)
  {
    // The list is raw, so it accepts the parameter without a type check.
    params.add(new HttpParameter(parameterName, value));
  }

  @Override
  public boolean test(Object item)
  {
    ServicePair pair = (ServicePair)item;
    ColorDrawable placeholder = ArticleDetailsView.PLACEHOLDER_DRAWABLE;
    // Only pairs whose first element has dirty set pass; a null first element throws
    // NullPointerException.
    return pair.first.dirty;
  }

  @Override
  public void accept(final Object param)
  {
    List services = (List)param;

    // Every call runs Bootstrap.init, whatever the list holds, including an empty list.
    Bootstrap.init();
  }
}
