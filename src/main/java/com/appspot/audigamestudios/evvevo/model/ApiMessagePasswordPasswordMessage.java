package com.appspot.audigamestudios.evvevo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for ApiMessagePasswordPasswordMessage.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the evvevo.
 * </p>
 *
 */
public final class ApiMessagePasswordPasswordMessage extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String email;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @Key("old_password")
  private String oldPassword;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String password;

  /**
   * @return value or {@code null} for none
   */
  public String getEmail() {
    // Each field may be null independently of the others.
    return email;
  }

  /**
   * @param email email or {@code null} for none
   */
  public ApiMessagePasswordPasswordMessage setEmail(String email) {
    this.email = email;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getName() {
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public ApiMessagePasswordPasswordMessage setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getOldPassword() {
    // The old and new passwords are separate fields. Setting one never changes the other.
    return oldPassword;
  }

  /**
   * @param oldPassword oldPassword or {@code null} for none
   */
  public ApiMessagePasswordPasswordMessage setOldPassword(String oldPassword) {
    // Stores the string as given, with no trimming, length check or comparison against password.
    this.oldPassword = oldPassword;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPassword() {
    return password;
  }

  /**
   * @param password password or {@code null} for none
   */
  public ApiMessagePasswordPasswordMessage setPassword(String password) {
    // A null argument clears the field. An empty string is stored as an empty string, not as null.
    this.password = password;
    return this;
  }

  /**
   * Narrows the inherited set to this class so calls can be chained.
   */
  @Override
  public ApiMessagePasswordPasswordMessage set(String fieldName, Object value) {
    return (ApiMessagePasswordPasswordMessage) super.set(fieldName, value);
  }

  /**
   * Narrows the inherited clone to this class. The cast holds because the copy keeps the runtime
   * class of the receiver.
   */
  @Override
  public ApiMessagePasswordPasswordMessage clone() {
    return (ApiMessagePasswordPasswordMessage) super.clone();
  }

}
