/*
 * Carries the fields for reporting a site estate issue, which Gson writes to JSON under the
 * snake_case keys in the annotations; the with* methods set a field and return the same object for
 * chaining.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SiteIssueAddRequestModel implements Serializable {

    private final static long serialVersionUID = -95643562607415345L;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("site_estate_issue_type_id")
    @Expose
    private String siteEstateIssueTypeId;
    /**
     * Free text kept separately from the issue type id; the class checks neither of them.
     */
    @SerializedName("other")
    @Expose
    private String other;
    @SerializedName("site_id")
    @Expose
    private String siteId;
    /**
     * A primitive int, so it is never null: if no setter is called it goes out as 0.
     */
    @SerializedName("user_type_id")
    @Expose
    private int userTypeId;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SiteIssueAddRequestModel withToken(String token) {
        this.token = token;
        return this;
    }

    public String getSiteEstateIssueTypeId() {
        return siteEstateIssueTypeId;
    }

    public void setSiteEstateIssueTypeId(String siteEstateIssueTypeId) {
        this.siteEstateIssueTypeId = siteEstateIssueTypeId;
    }

    public SiteIssueAddRequestModel withSiteEstateIssueTypeId(String siteEstateIssueTypeId) {
        this.siteEstateIssueTypeId = siteEstateIssueTypeId;
        return this;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public SiteIssueAddRequestModel withOther(String other) {
        this.other = other;
        return this;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public SiteIssueAddRequestModel withSiteId(String siteId) {
        this.siteId = siteId;
        return this;
    }

    /**
     * Returns the int field widened to long; callers get the same number, and the matching setter
     * and with method still take an int.
     */
    public long getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(int userTypeId) {
        this.userTypeId = userTypeId;
    }

    public SiteIssueAddRequestModel withUserTypeId(int userTypeId) {
        this.userTypeId = userTypeId;
        return this;
    }



}
