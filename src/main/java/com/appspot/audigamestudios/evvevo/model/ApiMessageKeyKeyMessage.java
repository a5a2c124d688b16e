package com.appspot.audigamestudios.evvevo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for ApiMessageKeyKeyMessage.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the evvevo.
 * </p>
 *
 */
public final class ApiMessageKeyKeyMessage extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key("model_key")
  private String modelKey;

  /**
   * @return value or {@code null} for none
   */
  public String getModelKey() {
    // This is the only field. Null means it was never set or was cleared.
    return modelKey;
  }

  /**
   * @param modelKey modelKey or {@code null} for none
   */
  public ApiMessageKeyKeyMessage setModelKey(String modelKey) {
    // Stores the string as given, with no checks. Returns this for chaining.
    this.modelKey = modelKey;
    return this;
  }

  /**
   * Narrows the inherited set to this class.
   */
  @Override
  public ApiMessageKeyKeyMessage set(String fieldName, Object value) {
    return (ApiMessageKeyKeyMessage) super.set(fieldName, value);
  }

  @Override
  public ApiMessageKeyKeyMessage clone() {
    return (ApiMessageKeyKeyMessage) super.clone();
  }

}
