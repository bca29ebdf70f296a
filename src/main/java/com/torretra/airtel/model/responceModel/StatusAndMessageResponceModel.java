package com.torretra.airtel.model.responceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Common reply of the save and status calls: status, message, the session flag "change" and,
 * for a first save, the id of the record created.
 */
public class StatusAndMessageResponceModel implements Serializable {

    private final static long serialVersionUID = -2095271643922588893L;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * 1 when the session has expired. Starts at 0, so a reply without the key reads as 0, not null.
     */
    @SerializedName("change")
    @Expose
    private Integer change = 0;
    @SerializedName("id")
    @Expose
    private String id;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getChange() {
        return change;
    }

    public String getId() {
        return id;
    }
}
