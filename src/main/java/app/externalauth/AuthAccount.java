/*
 * Data holder for one external account, its provider and type; Gson's Expose marks every field for
 * JSON.
 */
package app.externalauth;

import com.google.gson.annotations.Expose;

public final class AuthAccount {
  @Expose public String displayName;
  @Expose public String provider;
  @Expose public String associatedSubscriptionBehaviourProfileName;
  @Expose public AuthType authType;

  public enum AuthType {
    Authentication,
    Sharing
  }
}
