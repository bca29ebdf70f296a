/*
 * Shares the message, site_id, surveillance_issue_id and token keys with the save-message body and
 * adds pageCurrent for paging.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the group chat message list call, paged by pageCurrent.
 */
public class GroupChatAllMessageRequestModel implements Serializable {

    private final static long serialVersionUID = 6525370273745690733L;
    /**
     * A message key exists here too; if left null, it is not written under Gson's default
     * settings.
     */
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
     * This is a primitive int, so it is always written, as 0 when setPageCurrent was never called.
     * The tracker body's String pageCurrent is instead left out until set.
     */
    @SerializedName("pageCurrent")
    @Expose
    private int pageCurrent;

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

    public void setPageCurrent(int pageCurrent) {
        this.pageCurrent = pageCurrent;
    }
}
