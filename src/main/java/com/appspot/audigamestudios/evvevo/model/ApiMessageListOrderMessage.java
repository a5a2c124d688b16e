package com.appspot.audigamestudios.evvevo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for ApiMessageListOrderMessage.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the evvevo.
 * </p>
 *
 */
public final class ApiMessageListOrderMessage extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key("order_key")
  private String orderKey;

  /**
   * The value may be {@code null}.
   */
  @Key("order_value")
  private String orderValue;

  /**
   * @return value or {@code null} for none
   */
  public String getOrderKey() {
    // The key and the value are independent. Either may be null without affecting the other.
    return orderKey;
  }

  /**
   * @param orderKey orderKey or {@code null} for none
   */
  public ApiMessageListOrderMessage setOrderKey(String orderKey) {
    // Stores the string as given. No check limits it to a known set of names.
    this.orderKey = orderKey;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getOrderValue() {
    return orderValue;
  }

  /**
   * @param orderValue orderValue or {@code null} for none
   */
  public ApiMessageListOrderMessage setOrderValue(String orderValue) {
    // Any string is accepted here, including an empty one.
    this.orderValue = orderValue;
    return this;
  }

  /**
   * Narrows the inherited set to this class so chained calls keep the concrete type.
   */
  @Override
  public ApiMessageListOrderMessage set(String fieldName, Object value) {
    return (ApiMessageListOrderMessage) super.set(fieldName, value);
  }

  @Override
  public ApiMessageListOrderMessage clone() {
    return (ApiMessageListOrderMessage) super.clone();
  }

}
