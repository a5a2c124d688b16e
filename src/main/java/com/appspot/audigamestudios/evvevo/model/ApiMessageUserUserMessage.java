package com.appspot.audigamestudios.evvevo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for ApiMessageUserUserMessage.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the evvevo.
 * </p>
 *
 */
public final class ApiMessageUserUserMessage extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key("access_token")
  private String accessToken;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean admin;

  /**
   * The value may be {@code null}.
   */
  @JsonString
  @Key
  private Long age;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String avatar;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String city;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String country;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String demo;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String email;

  /**
   * The value may be {@code null}.
   */
  @Key("first_name")
  private String firstName;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String gender;

  /**
   * The value may be {@code null}.
   */
  @Key("has_password")
  private Boolean hasPassword;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String job;

  /**
   * The value may be {@code null}.
   */
  @Key("last_name")
  private String lastName;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String nationality;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String phone;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String postcode;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String presentation;

  /**
   * The value may be {@code null}.
   */
  @Key("refresh_token")
  private String refreshToken;

  /**
   * The value may be {@code null}.
   */
  @Key("user_key")
  private String userKey;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String website;

  /**
   * @return value or {@code null} for none
   */
  public String getAccessToken() {
    // Null when unset. The token is returned exactly as stored.
    return accessToken;
  }

  /**
   * @param accessToken accessToken or {@code null} for none
   */
  public ApiMessageUserUserMessage setAccessToken(String accessToken) {
    // Stores the string as given. accessToken and refreshToken are independent, and setting one
    // leaves the other unchanged.
    this.accessToken = accessToken;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getAdmin() {
    // This is a boxed Boolean with three states: true, false and null for unset. Using it directly
    // in an if statement unboxes it and throws NullPointerException when it is null.
    return admin;
  }

  /**
   * @param admin admin or {@code null} for none
   */
  public ApiMessageUserUserMessage setAdmin(Boolean admin) {
    // Passing null clears the flag, which is not the same as passing false.
    this.admin = admin;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getAge() {
    // This is a boxed Long. Unboxing to a long when unset throws NullPointerException.
    return age;
  }

  /**
   * @param age age or {@code null} for none
   */
  public ApiMessageUserUserMessage setAge(Long age) {
    // No range check is made here. Zero, negative and null values are all stored unchanged.
    this.age = age;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getAvatar() {
    return avatar;
  }

  /**
   * @param avatar avatar or {@code null} for none
   */
  public ApiMessageUserUserMessage setAvatar(String avatar) {
    this.avatar = avatar;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getCity() {
    return city;
  }

  /**
   * @param city city or {@code null} for none
   */
  public ApiMessageUserUserMessage setCity(String city) {
    this.city = city;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getCountry() {
    return country;
  }

  /**
   * @param country country or {@code null} for none
   */
  public ApiMessageUserUserMessage setCountry(String country) {
    this.country = country;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getDemo() {
    // Held as a string rather than a Boolean, so any value, including an empty string, is stored
    // as given.
    return demo;
  }

  /**
   * @param demo demo or {@code null} for none
   */
  public ApiMessageUserUserMessage setDemo(String demo) {
    this.demo = demo;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getEmail() {
    return email;
  }

  /**
   * @param email email or {@code null} for none
   */
  public ApiMessageUserUserMessage setEmail(String email) {
    this.email = email;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getFirstName() {
    return firstName;
  }

  /**
   * @param firstName firstName or {@code null} for none
   */
  public ApiMessageUserUserMessage setFirstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getGender() {
    return gender;
  }

  /**
   * @param gender gender or {@code null} for none
   */
  public ApiMessageUserUserMessage setGender(String gender) {
    this.gender = gender;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getHasPassword() {
    // Has the same three states as admin: true, false and null. Null does not mean false, and
    // unboxing it throws NullPointerException.
    return hasPassword;
  }

  /**
   * @param hasPassword hasPassword or {@code null} for none
   */
  public ApiMessageUserUserMessage setHasPassword(Boolean hasPassword) {
    // The flag is set independently of every other field. Nothing here ties it to any password
    // value.
    this.hasPassword = hasPassword;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getJob() {
    return job;
  }

  /**
   * @param job job or {@code null} for none
   */
  public ApiMessageUserUserMessage setJob(String job) {
    this.job = job;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLastName() {
    return lastName;
  }

  /**
   * @param lastName lastName or {@code null} for none
   */
  public ApiMessageUserUserMessage setLastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getName() {
    // name, firstName and lastName are separate fields. Setting one never fills in or changes the
    // others.
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public ApiMessageUserUserMessage setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getNationality() {
    return nationality;
  }

  /**
   * @param nationality nationality or {@code null} for none
   */
  public ApiMessageUserUserMessage setNationality(String nationality) {
    this.nationality = nationality;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPhone() {
    return phone;
  }

  /**
   * @param phone phone or {@code null} for none
   */
  public ApiMessageUserUserMessage setPhone(String phone) {
    this.phone = phone;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPostcode() {
    return postcode;
  }

  /**
   * @param postcode postcode or {@code null} for none
   */
  public ApiMessageUserUserMessage setPostcode(String postcode) {
    this.postcode = postcode;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPresentation() {
    return presentation;
  }

  /**
   * @param presentation presentation or {@code null} for none
   */
  public ApiMessageUserUserMessage setPresentation(String presentation) {
    this.presentation = presentation;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getRefreshToken() {
    // Null when unset. The token is returned exactly as stored.
    return refreshToken;
  }

  /**
   * @param refreshToken refreshToken or {@code null} for none
   */
  public ApiMessageUserUserMessage setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getUserKey() {
    // This identifier is independent of email and name. Any of them may be null while the others
    // are set.
    return userKey;
  }

  /**
   * @param userKey userKey or {@code null} for none
   */
  public ApiMessageUserUserMessage setUserKey(String userKey) {
    // Stores the key as given, with no format check.
    this.userKey = userKey;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getWebsite() {
    return website;
  }

  /**
   * @param website website or {@code null} for none
   */
  public ApiMessageUserUserMessage setWebsite(String website) {
    this.website = website;
    return this;
  }

  /**
   * Narrows the inherited set to this class so it can be chained with the typed setters, e.g.
   * msg.setName(a).set(k, v).setCity(b).
   */
  @Override
  public ApiMessageUserUserMessage set(String fieldName, Object value) {
    return (ApiMessageUserUserMessage) super.set(fieldName, value);
  }

  /**
   * Narrows the inherited clone to this class. The cast holds because the copy keeps the runtime
   * class of the receiver.
   */
  @Override
  public ApiMessageUserUserMessage clone() {
    return (ApiMessageUserUserMessage) super.clone();
  }

}
