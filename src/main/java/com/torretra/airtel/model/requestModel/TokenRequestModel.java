package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Token-only body shared by the profile, role permission and user list calls. pageCurrent is a
 * primitive int, so it is always written, as 0 when never set.
 */
public class TokenRequestModel implements Serializable {

    private final static long serialVersionUID = -7328384416220444343L;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("pageCurrent")
    @Expose
    private int pageCurrent;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPageCurrent(int pageCurrent) {
        this.pageCurrent = pageCurrent;
    }
}
