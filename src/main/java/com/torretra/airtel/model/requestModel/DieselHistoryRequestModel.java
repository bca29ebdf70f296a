package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the old diesel balance call. Month and year are strings; left unset they are not sent.
 */
public class DieselHistoryRequestModel implements Serializable {

    private final static long serialVersionUID = 217322889666819666L;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("site_id")
    @Expose
    private String siteId;
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("year")
    @Expose
    private String year;

    public void setToken(String token) {
        this.token = token;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
