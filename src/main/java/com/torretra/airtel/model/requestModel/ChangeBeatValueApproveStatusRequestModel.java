/*
 * Holds the values of an approval status change: a token plus four int fields, each serialized by
 * Gson under its @SerializedName key and reached through a plain get/set pair.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeBeatValueApproveStatusRequestModel implements Serializable {

    private final static long serialVersionUID = 7527446817993765586L;
    @Expose
    @SerializedName("token")
    private String token;

    /**
     * All four int fields default to 0. Any field not set before sending goes out as 0, and the
     * JSON does not show whether that 0 was chosen or simply left unset.
     */
    @Expose
    @SerializedName("bpv_approvar_id")
    private int bpvApprovarId;

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("user_type_id")
    private int userTypeId;

    @Expose
    @SerializedName("logbook_id")
    private int logbookId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getBpvApprovarId() {
        return bpvApprovarId;
    }

    public void setBpvApprovarId(int bpvApprovarId) {
        this.bpvApprovarId = bpvApprovarId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(int userTypeId) {
        this.userTypeId = userTypeId;
    }

    public int getLogbookId() {
        return logbookId;
    }

    public void setLogbookId(int logbookId) {
        this.logbookId = logbookId;
    }
}
