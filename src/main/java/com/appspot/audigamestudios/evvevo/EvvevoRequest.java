package com.appspot.audigamestudios.evvevo;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

/**
 * Base of every request of the evvevo service: the standard query parameters of a Cloud
 * Endpoints API, each setter returning this request so calls can be chained.
 *
 * @param <T> type of the response
 */
public abstract class EvvevoRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /** Data format for the response. */
  @Key
  private java.lang.String alt;

  /** Selector specifying which fields to include in a partial response. */
  @Key
  private java.lang.String fields;

  /** API key of the caller. */
  @Key
  private java.lang.String key;

  /** OAuth 2.0 token for the current user. */
  @Key("oauth_token")
  private java.lang.String oauthToken;

  /** Returns the response with indentations and line breaks. */
  @Key
  private java.lang.Boolean prettyPrint;

  /** Identifies the user for quota purposes. */
  @Key
  private java.lang.String quotaUser;

  /** IP address of the end user for whom the API call is being made. */
  @Key
  private java.lang.String userIp;

  /**
   * @param client the evvevo client
   * @param method HTTP method to use
   * @param uriTemplate URI template for the path relative to the base URL
   * @param content the JSON body or {@code null} for none
   * @param responseClass response class to parse into
   */
  public EvvevoRequest(Evvevo client, String method, String uriTemplate, Object content,
      Class<T> responseClass) {
    super(client, method, uriTemplate, content, responseClass);
  }

  @Override
  public final Evvevo getAbstractGoogleClient() {
    return (Evvevo) super.getAbstractGoogleClient();
  }

  public EvvevoRequest<T> setAlt(java.lang.String alt) {
    this.alt = alt;
    return this;
  }

  public EvvevoRequest<T> setFields(java.lang.String fields) {
    this.fields = fields;
    return this;
  }

  public EvvevoRequest<T> setKey(java.lang.String key) {
    this.key = key;
    return this;
  }

  public EvvevoRequest<T> setOauthToken(java.lang.String oauthToken) {
    this.oauthToken = oauthToken;
    return this;
  }

  public EvvevoRequest<T> setPrettyPrint(java.lang.Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  public EvvevoRequest<T> setQuotaUser(java.lang.String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  public EvvevoRequest<T> setUserIp(java.lang.String userIp) {
    this.userIp = userIp;
    return this;
  }

  @Override
  public EvvevoRequest<T> set(String parameterName, Object value) {
    return (EvvevoRequest<T>) super.set(parameterName, value);
  }
}
