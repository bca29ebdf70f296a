/*
 * Carries an issue status update for Gson to write as JSON: the issue id, a numeric status and a
 * token, plus root cause text, an end date-time string and a closure bucket under the keys rca,
 * EndDateTime and closureBucket.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateSiteIsueStatusRequestModel implements Serializable
{


    private final static long serialVersionUID = -1654612844736691393L;
    @SerializedName("issue_id")
    @Expose
    private String issueId;
    /**
     * Primitive int, so it is always written; leaving it unset sends 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("token")
    @Expose
    private String token;

    /**
     * Package-private, unlike the fields above, so code in this package can read or set it without
     * the accessors; Gson maps it all the same.
     */
    @SerializedName("rca")
    @Expose
    String rcaEt;

    /**
     * No format is enforced; whatever string is set is sent as-is.
     */
    @SerializedName("EndDateTime")
    @Expose
    String EndDateTime;

    @SerializedName("closureBucket")
    @Expose
    String closureBucket;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UpdateSiteIsueStatusRequestModel withToken(String token) {
        this.token = token;
        return this;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public UpdateSiteIsueStatusRequestModel withIssueId(String issueId) {
        this.issueId = issueId;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UpdateSiteIsueStatusRequestModel withStatus(int status) {
        this.status = status;
        return this;
    }


    public String getRcaEt() {
        return rcaEt;
    }

    public void setRcaEt(String rcaEt) {
        this.rcaEt = rcaEt;
    }
    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public String getclosureBucket() {
        return closureBucket;
    }

    public void setclosureBucket(String closureBucket) {
        this.closureBucket = closureBucket;
    }

}
