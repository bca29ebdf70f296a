/*
 * Single-key body {"token":"..."}. If setToken is never called, the field stays null and is
 * omitted under Gson's default settings.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the logout call.
 */
public class RequestLogOut implements Serializable {

    private final static long serialVersionUID = 5746853165525502992L;
    @SerializedName("token")
    @Expose
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
