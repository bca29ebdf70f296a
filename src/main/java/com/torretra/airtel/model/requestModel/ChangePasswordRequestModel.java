/*
 * The three setters fill private fields that Gson reads directly by reflection when the body is
 * written, so the class needs no getters.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the change-password call: the current password as "opassword" and the new one as
 * "password".
 */
public class ChangePasswordRequestModel implements Serializable {

    private final static long serialVersionUID = -3159784378874532797L;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * The new and current password are passed through as given: nothing here compares them or
     * rejects empty values.
     */
    @SerializedName("opassword")
    @Expose
    private String opassword;
    @SerializedName("password")
    @Expose
    private String password;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOpassword(String opassword) {
        this.opassword = opassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
