/*
 * All three keys are strings passed as set, and nothing here trims or checks them.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the site search call.
 */
public class SiteSearchRequestModel implements Serializable {

    private final static long serialVersionUID = -1632097696692211964L;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * An empty keyword is sent as "" rather than left out, because only null fields are dropped
     * under Gson's defaults.
     */
    @SerializedName("keyword")
    @Expose
    private String keyword;
    @SerializedName("device_id")
    @Expose
    private String deviceId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
