/*
 * Holds a user's profile as a RushOrm record: one constructor copies every field from the
 * backend's user message, the no-argument one leaves all fields null, and getters expose the
 * values with no setters. A record is written through RushObject's save, as the account tests do.
 */
package me.evvevo.evvevo.models;

import co.uk.rushorm.core.RushObject;

import com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage;

/**
 * The signed-in user, stored through RushOrm and built from the backend's user message.
 */
public class User extends RushObject {
    /**
     * Each field is null whenever the message lacks that value; nothing here checks or defaults
     * them.
     */
    private String name;
    private String email;
    private String avatar;
    private String website;
    private String phone;
    private String presentation;
    private String firstName;
    private String lastName;
    /**
     * Boxed, so an absent age stays null instead of becoming 0.
     */
    private Long age;
    private String city;
    private String postCode;

    public User() { }

    /**
     * Copies values as given, nulls included; the message's getPostcode fills postCode.
     */
    public User(ApiMessageUserUserMessage am) {
        name = am.getName();
        email = am.getEmail();
        avatar = am.getAvatar();
        website = am.getWebsite();
        phone = am.getPhone();
        presentation = am.getPresentation();
        firstName = am.getFirstName();
        lastName = am.getLastName();
        age = am.getAge();
        city = am.getCity();
        postCode = am.getPostcode();
    }

    public Long getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getPresentation() {
        return presentation;
    }

    public String getWebsite() {
        return website;
    }
}
