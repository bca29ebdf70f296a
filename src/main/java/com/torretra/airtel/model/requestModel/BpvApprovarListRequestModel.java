/*
 * Carries the token, site id and page number that a paged list request sends, each mapped by Gson
 * to its @SerializedName key.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BpvApprovarListRequestModel implements Serializable {
    private final static long serialVersionUID = -8344970863613479808L;
    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("site_id")
    private String siteId;

    /**
     * Because this is an int, it reads 0 until setPageCurrent is called, and Gson sends it as 0
     * rather than leaving it out.
     */
    @Expose
    @SerializedName("pageCurrent")
    private int pageCurrent;

    public String getToken() {
        return token;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public int getPageCurrent() {
        return pageCurrent;
    }

    public void setPageCurrent(int pageCurrent) {
        this.pageCurrent = pageCurrent;
    }

    public void setToken(String token) {
        this.token = token;
    }


}
