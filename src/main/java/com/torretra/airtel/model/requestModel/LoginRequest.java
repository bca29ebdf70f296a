/*
 * The five setters fill private fields that Gson reads directly when writing the body, so the
 * class has no getters and is only written.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the login call. The user type is sent as a JSON number.
 */
public class LoginRequest implements Serializable {

    private final static long serialVersionUID = 3994302622576703322L;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * Because it is an int, it is written as 0 if setUserTypeId is never called, never omitted.
     */
    @SerializedName("user_type_id")
    @Expose
    private int userTypeId;
    /**
     * device_id and fcm_token are Strings, so under Gson's default settings each is left out while
     * null.
     */
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("fcm_token")
    @Expose
    private String fcmToken;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserTypeId(int userTypeId) {
        this.userTypeId = userTypeId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
