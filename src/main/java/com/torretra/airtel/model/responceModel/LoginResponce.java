/*
 * Holds the login reply as Gson parses it: status and message report the outcome, and token, user
 * id, names and searchType describe the signed-in user. Every field is read-only after parsing.
 */
package com.torretra.airtel.model.responceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the login call. userId is the numeric id of the user; token is what later calls send.
 */
public class LoginResponce implements Serializable {

    private final static long serialVersionUID = -3416400818755562441L;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent, as with every unmapped String field here.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("search_type")
    @Expose
    private String searchType;
    @SerializedName("user_id_with_name")
    @Expose
    private String userIdWithName;
    /**
     * A reply without user_id gives 0 rather than null, since the field is a primitive int.
     */
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("user_name")
    @Expose
    private String userName;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getUserIdWithName() {
        return userIdWithName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
