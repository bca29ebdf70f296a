package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body shared by the site issue tracker and surveillance tracker calls. statusType is an int and
 * always sent; pageCurrent is a string, so it is left out until set.
 */
public class SiteIssueTrackerRequestModel implements Serializable {

    private final static long serialVersionUID = -1988357006142794416L;
    @SerializedName("site_id")
    @Expose
    private String siteId;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("status_type")
    @Expose
    private int statusType;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("pageCurrent")
    @Expose
    private String pageCurrent;

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPageCurrent(String pageCurrent) {
        this.pageCurrent = pageCurrent;
    }
}
