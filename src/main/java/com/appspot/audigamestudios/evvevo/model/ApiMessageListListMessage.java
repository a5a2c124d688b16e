package com.appspot.audigamestudios.evvevo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for ApiMessageListListMessage.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the evvevo.
 * </p>
 *
 */
public final class ApiMessageListListMessage extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String cursor;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long limit;

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<ApiMessageListOrderMessage> order;

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<ApiMessageListWhereMessage> where;

  /**
   * @return value or {@code null} for none
   */
  public String getCursor() {
    return cursor;
  }

  /**
   * @param cursor cursor or {@code null} for none
   */
  public ApiMessageListListMessage setCursor(String cursor) {
    this.cursor = cursor;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getLimit() {
    // This is a boxed Long. Unboxing it to a long when unset throws NullPointerException, so check
    // for null first.
    return limit;
  }

  /**
   * @param limit limit or {@code null} for none
   */
  public ApiMessageListListMessage setLimit(Long limit) {
    // No range check is made here. Zero, negative and null values are all stored as given.
    this.limit = limit;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<ApiMessageListOrderMessage> getOrder() {
    // Returns the stored list, not a copy. Entries keep the order in which the caller placed them.
    return order;
  }

  /**
   * @param order order or {@code null} for none
   */
  public ApiMessageListListMessage setOrder(List<ApiMessageListOrderMessage> order) {
    // Keeps the caller's list reference, so later additions to that list appear in this message.
    // Null and empty are distinct.
    this.order = order;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<ApiMessageListWhereMessage> getWhere() {
    return where;
  }

  /**
   * @param where where or {@code null} for none
   */
  public ApiMessageListListMessage setWhere(List<ApiMessageListWhereMessage> where) {
    // The same sharing rule as for order applies: the list is not copied.
    this.where = where;
    return this;
  }

  /**
   * Narrows the inherited set to this class so it can be chained.
   */
  @Override
  public ApiMessageListListMessage set(String fieldName, Object value) {
    return (ApiMessageListListMessage) super.set(fieldName, value);
  }

  @Override
  public ApiMessageListListMessage clone() {
    return (ApiMessageListListMessage) super.clone();
  }

}
