/*
 * Carries a user id, a site id and a latitude/longitude pair, all as strings, under the JSON keys
 * user_id, site_id, lati and logi. Each field has a getter, a setter and a with-method that stores
 * the value and returns the same instance. Nothing is parsed, validated or range-checked, so the
 * coordinates go out exactly as the caller formatted them.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LatLogRequestModel implements Serializable
{

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("site_id")
    @Expose
    private String siteId;
    @SerializedName("lati")
    @Expose
    private String lati;
    @SerializedName("logi")
    @Expose
    private String logi;
    /**
     * A fixed value, so Java deserialization checks against this number instead of one the JVM
     * derives from the class layout.
     */
    private final static long serialVersionUID = -7072178728209740633L;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Returns this so calls chain, e.g. new
     * LatLogRequestModel().withUserId(u).withSiteId(s).withLati(a).withLogi(b) builds the whole
     * request in one expression.
     */
    public LatLogRequestModel withSiteId(String siteId) {
        this.siteId = siteId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public LatLogRequestModel withUserId(String userId) {
        this.userId = userId;
        return this;
    }


    public String getLati() {
        return lati;
    }

    public void setLati(String lati) {
        this.lati = lati;
    }

    public LatLogRequestModel withLati(String lati) {
        this.lati = lati;
        return this;
    }

    public String getLogi() {
        return logi;
    }

    public void setLogi(String logi) {
        this.logi = logi;
    }

    public LatLogRequestModel withLogi(String logi) {
        this.logi = logi;
        return this;
    }

}
