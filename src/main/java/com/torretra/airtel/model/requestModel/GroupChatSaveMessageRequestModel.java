/*
 * Every field is a String with only a setter, so Gson reads them directly, and each one left null
 * drops out of the JSON under its default settings.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the group chat save-message call.
 */
public class GroupChatSaveMessageRequestModel implements Serializable {

    private final static long serialVersionUID = -396389866987278189L;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("site_id")
    @Expose
    private String siteId;
    @SerializedName("surveillance_issue_id")
    @Expose
    private String surveillanceIssueId;
    @SerializedName("token")
    @Expose
    private String token;

    /**
     * The message text is sent exactly as given, with no length, trim or empty check here.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSurveillanceIssueId(String surveillanceIssueId) {
        this.surveillanceIssueId = surveillanceIssueId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
