package app.reader.actions;

import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import java.util.ArrayList;
import java.util.List;

import l7.g1_2;

import twitter4j.HttpParameter;

import app.events.ServicePair;
import social.gift.Bootstrap;

/**
 * FILTER and CONSUMER are two shared instances of the same class. As a filter, it passes only
 * ServicePair events whose first element is dirty.
 */
public final class ArticleStateFilter implements iq.j_2, ServiceReachability.ReachabilityListener
{
  public static final ArticleStateFilter FILTER = new ArticleStateFilter();

  public static final ArticleStateFilter CONSUMER = new ArticleStateFilter();

  public static ac.b_2 buildRequest(dc.a_2 requestSource, ac.b_2.b_3 requestBuilder)
  {
    // The source value is set on the builder before building.
    requestBuilder.b(requestSource.a());
    return requestBuilder.a();
  }

  /**
   * Logs the message and cause, then returns an empty RemoteException for the caller to throw.
   */
  public static RemoteException toRemoteException(String message, Throwable tr)
  {
    g1_2.g(message, tr);
    return new RemoteException();
  }

  public static void addParameter(String parameterName, String value, ArrayList params)
  {
    params.add(new HttpParameter(parameterName, value));
  }

  @Override
  public boolean g(Object item)
  {
    ServicePair pair = (ServicePair)item;
    ColorDrawable placeholder = ArticleDetailsView.PLACEHOLDER_DRAWABLE;
    return pair.first.dirty;
  }

  @Override
  public void accept(final Object param)
  {
    List services = (List)param;

    Bootstrap.init();
  }
}
