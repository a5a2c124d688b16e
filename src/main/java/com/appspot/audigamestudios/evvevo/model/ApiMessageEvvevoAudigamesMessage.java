package com.appspot.audigamestudios.evvevo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for ApiMessageEvvevoAudigamesMessage.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the evvevo.
 * </p>
 *
 */
public final class ApiMessageEvvevoAudigamesMessage extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String cursor;

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<ApiMessageEvvevoEvvevoMessage> items;

  /**
   * @return value or {@code null} for none
   */
  public String getCursor() {
    // Null when unset. The string is stored and returned exactly as given, with no parsing.
    return cursor;
  }

  /**
   * @param cursor cursor or {@code null} for none
   */
  public ApiMessageEvvevoAudigamesMessage setCursor(String cursor) {
    this.cursor = cursor;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<ApiMessageEvvevoEvvevoMessage> getItems() {
    // The list is handed out as stored, not copied, so changes made through the returned list also
    // change this message.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public ApiMessageEvvevoAudigamesMessage setItems(List<ApiMessageEvvevoEvvevoMessage> items) {
    // Keeps the caller's list reference, so later changes to that list show up here. A null list
    // and an empty list are kept as distinct values.
    this.items = items;
    return this;
  }

  /**
   * Narrows the inherited set to this class so it can be chained like the typed setters.
   */
  @Override
  public ApiMessageEvvevoAudigamesMessage set(String fieldName, Object value) {
    return (ApiMessageEvvevoAudigamesMessage) super.set(fieldName, value);
  }

  @Override
  public ApiMessageEvvevoAudigamesMessage clone() {
    return (ApiMessageEvvevoAudigamesMessage) super.clone();
  }

}
