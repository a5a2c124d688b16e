package com.appspot.audigamestudios.evvevo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for ApiMessageContributorContributorMessage.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the evvevo.
 * </p>
 *
 */
public final class ApiMessageContributorContributorMessage extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key("access_level")
  private String accessLevel;

  /**
   * The value may be {@code null}.
   */
  @Key("evvevo_key")
  private String evvevoKey;

  /**
   * The value may be {@code null}.
   */
  @Key("user_key")
  private String userKey;

  /**
   * @return value or {@code null} for none
   */
  public String getAccessLevel() {
    // Each of the three fields is independent. A null here says nothing about whether evvevoKey
    // or userKey are set.
    return accessLevel;
  }

  /**
   * @param accessLevel accessLevel or {@code null} for none
   */
  public ApiMessageContributorContributorMessage setAccessLevel(String accessLevel) {
    // The value is stored as any string. Nothing here restricts it to a fixed set of levels.
    this.accessLevel = accessLevel;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getEvvevoKey() {
    return evvevoKey;
  }

  /**
   * @param evvevoKey evvevoKey or {@code null} for none
   */
  public ApiMessageContributorContributorMessage setEvvevoKey(String evvevoKey) {
    // No check ties this key to userKey or accessLevel. Each setter changes only its own field.
    this.evvevoKey = evvevoKey;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getUserKey() {
    return userKey;
  }

  /**
   * @param userKey userKey or {@code null} for none
   */
  public ApiMessageContributorContributorMessage setUserKey(String userKey) {
    this.userKey = userKey;
    return this;
  }

  /**
   * Narrows the inherited set to this class so the result can be chained with the typed setters.
   */
  @Override
  public ApiMessageContributorContributorMessage set(String fieldName, Object value) {
    return (ApiMessageContributorContributorMessage) super.set(fieldName, value);
  }

  @Override
  public ApiMessageContributorContributorMessage clone() {
    return (ApiMessageContributorContributorMessage) super.clone();
  }

}
