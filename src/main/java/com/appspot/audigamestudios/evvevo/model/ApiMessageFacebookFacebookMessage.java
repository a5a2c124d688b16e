package com.appspot.audigamestudios.evvevo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for ApiMessageFacebookFacebookMessage.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the evvevo.
 * </p>
 *
 */
public final class ApiMessageFacebookFacebookMessage extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key("access_token")
  private String accessToken;

  /**
   * @return value or {@code null} for none
   */
  public String getAccessToken() {
    // Null when unset. The token is returned exactly as it was stored.
    return accessToken;
  }

  /**
   * @param accessToken accessToken or {@code null} for none
   */
  public ApiMessageFacebookFacebookMessage setAccessToken(String accessToken) {
    // Stores the string as given, with no trimming or checks. A null argument clears it.
    this.accessToken = accessToken;
    return this;
  }

  /**
   * Returns this class rather than the base type so calls can be chained.
   */
  @Override
  public ApiMessageFacebookFacebookMessage set(String fieldName, Object value) {
    return (ApiMessageFacebookFacebookMessage) super.set(fieldName, value);
  }

  @Override
  public ApiMessageFacebookFacebookMessage clone() {
    return (ApiMessageFacebookFacebookMessage) super.clone();
  }

}
