package com.appspot.audigamestudios.evvevo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for ApiMessageConfirmationConfirmationMessage.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the evvevo.
 * </p>
 *
 */
public final class ApiMessageConfirmationConfirmationMessage extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String confirmation;

  /**
   * @return value or {@code null} for none
   */
  public String getConfirmation() {
    // This is the only field. Null means it was never set or was cleared.
    return confirmation;
  }

  /**
   * @param confirmation confirmation or {@code null} for none
   */
  public ApiMessageConfirmationConfirmationMessage setConfirmation(String confirmation) {
    // Stores the string as given, with no trimming or checks.
    this.confirmation = confirmation;
    return this;
  }

  /**
   * Returns this class rather than the base type, so the result can be chained with
   * setConfirmation.
   */
  @Override
  public ApiMessageConfirmationConfirmationMessage set(String fieldName, Object value) {
    return (ApiMessageConfirmationConfirmationMessage) super.set(fieldName, value);
  }

  @Override
  public ApiMessageConfirmationConfirmationMessage clone() {
    return (ApiMessageConfirmationConfirmationMessage) super.clone();
  }

}
