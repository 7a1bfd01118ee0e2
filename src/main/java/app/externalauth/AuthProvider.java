/*
 * Contract a sign-in provider implements: starting a login flow or a flow seeded with a token,
 * taking activity results, and giving display and ordering data.
 */
package app.externalauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.disposables.Disposable;

public interface AuthProvider {

  /**
   * The retry and ext variants below add onRetry or onReady to these two result methods.
   */
  interface AuthProviderListener {
    void onResult(String token);
    void onFinished(String token, boolean success);
  }

  interface AuthProviderRetryListener extends AuthProvider.AuthProviderListener {
    void onRetry();
  }

  interface AuthProviderExtListener extends AuthProvider.AuthProviderListener {
    void onReady();
  }
  /**
   * Returns an RxJava Disposable, which the caller can dispose to stop the flow.
   */
  Disposable createLoginFlow(
      Activity activity,
      Service service,
      AuthProvider.AuthProviderListener listener);

  /**
   * Like createLoginFlow, but also takes a token and the listenToToken flag.
   */
  Disposable createFlowWith(
      Activity activity,
      Service service,
      boolean listenToToken,
      String token,
      AuthProvider.AuthProviderListener listener);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void reset();

  String getId();

  int getRank();

  int getFlags();

  boolean isEnabled();

  void setEnabled(boolean enabled);

  String getTitle();

  String getSubtitle();

  int getColor();

  int getLabelRes();

  int getOrder();

  String getDescription(Context context);

  int getPriority();
}
