/*
 * Gson writes each field under the key in its @SerializedName, so Java names may change but the
 * quoted keys must stay as they are. Callers fill the object through the setters, and the getters
 * read back the values that were set. String fields left null are dropped under Gson's default
 * settings.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body shared by the add-user and edit-user calls. siteId holds the assigned sites' ids joined by
 * commas, e.g. "5,9".
 */
public class AddUserRequestModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization from depending on a computed class hash.
     * Change it only when older serialized copies should stop loading.
     */
    private final static long serialVersionUID = 8170261344203218998L;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * Sent as one JSON string, not an array, so "5,9" goes out as {"site_id":"5,9"}. Nothing here
     * splits or checks the ids.
     */
    @SerializedName("site_id")
    @Expose
    private String siteId;
    /**
     * This is a primitive boolean, so Gson always writes it, as false when setStatus was never
     * called.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("new_user_id")
    @Expose
    private String newUserId;
    @SerializedName("id")
    @Expose
    private String id;

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setNewUserId(String newUserId) {
        this.newUserId = newUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
