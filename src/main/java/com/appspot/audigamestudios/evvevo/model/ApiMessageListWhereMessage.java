package com.appspot.audigamestudios.evvevo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for ApiMessageListWhereMessage.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the evvevo.
 * </p>
 *
 */
public final class ApiMessageListWhereMessage extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key("query_key")
  private String queryKey;

  /**
   * The value may be {@code null}.
   */
  @Key("query_operator")
  private String queryOperator;

  /**
   * The value may be {@code null}.
   */
  @Key("query_value")
  private String queryValue;

  /**
   * @return value or {@code null} for none
   */
  public String getQueryKey() {
    // The three fields are independent. A where entry with only some of them set is still a valid
    // object here.
    return queryKey;
  }

  /**
   * @param queryKey queryKey or {@code null} for none
   */
  public ApiMessageListWhereMessage setQueryKey(String queryKey) {
    this.queryKey = queryKey;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getQueryOperator() {
    // The operator is held as a plain string. Nothing in this class checks it against a list of
    // operators.
    return queryOperator;
  }

  /**
   * @param queryOperator queryOperator or {@code null} for none
   */
  public ApiMessageListWhereMessage setQueryOperator(String queryOperator) {
    this.queryOperator = queryOperator;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getQueryValue() {
    return queryValue;
  }

  /**
   * @param queryValue queryValue or {@code null} for none
   */
  public ApiMessageListWhereMessage setQueryValue(String queryValue) {
    // The value is kept as a string whatever its intended type, so any conversion happens outside
    // this class.
    this.queryValue = queryValue;
    return this;
  }

  /**
   * Narrows the inherited set to this class so it chains like the typed setters.
   */
  @Override
  public ApiMessageListWhereMessage set(String fieldName, Object value) {
    return (ApiMessageListWhereMessage) super.set(fieldName, value);
  }

  @Override
  public ApiMessageListWhereMessage clone() {
    return (ApiMessageListWhereMessage) super.clone();
  }

}
