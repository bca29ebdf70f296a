/*
 * Each of the three keys is an optional string, and a caller sets only what a given call needs.
 * For example, setSiteId("12") alone produces {"site_id":"12"}.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body shared by the pm-site and site-data calls. Fields left null are not sent.
 */
public class GetSiteDataRequestModel implements Serializable {

    private final static long serialVersionUID = 2832028685244045479L;
    @SerializedName("site_id")
    @Expose
    private String siteId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Unlike the boolean status of the add-user body, this status is a String and is sent only
     * when set. getStatus reads back whatever was set.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
