/*
 * Gson target for the "data" object of a sign-in answer (UserJsonParser with flag 0), matched to
 * the JSON keys by field name. Every field is read-only here, so a User changes only through
 * parsing or deserialization.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * A signed-in user as the user API answers it; the token is the session id (JSESSIONID).
 */
public class User implements Serializable {

    /**
     * Fixed so that a serialized User stays readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String uid;
    private String loginName;
    private String name;
    private String gender;
    private String email;
    private String phone;
    private String province;
    private String namechange;
    private String photo;
    private String token;
    private String type;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getNamechange() {
        return namechange;
    }

    public String getPhoto() {
        return photo;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }
}
