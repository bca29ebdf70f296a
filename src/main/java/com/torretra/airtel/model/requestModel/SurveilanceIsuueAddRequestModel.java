/*
 * All six fields are set-only Strings that Gson writes under their @SerializedName keys, dropping
 * any left null under its default settings.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the save-surveillance-issue call. "StartDateTime" is spelt like the "EndDateTime" key of
 * the status change request.
 */
public class SurveilanceIsuueAddRequestModel implements Serializable {

    private final static long serialVersionUID = 2396708798261703662L;
    @SerializedName("site_id")
    @Expose
    private String siteId;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("surveillance_issue_type_id")
    @Expose
    private String surveillanceIssueTypeId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Gson uses the annotation, so the Java field can be renamed freely but the capitalised key
     * must stay exactly "StartDateTime". The date-time text is sent as given, with no format check
     * here.
     */
    @SerializedName("StartDateTime")
    @Expose
    private String startDateTime;
    /**
     * A free-text string sent beside the issue type id. Nothing here ties whether it is set to
     * which type was chosen.
     */
    @SerializedName("other")
    @Expose
    private String other;

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSurveillanceIssueTypeId(String surveillanceIssueTypeId) {
        this.surveillanceIssueTypeId = surveillanceIssueTypeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
