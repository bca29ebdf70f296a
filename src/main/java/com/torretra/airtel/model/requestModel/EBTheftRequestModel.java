/*
 * A Data is filled with the theft answer and its rules text, then passed to setData with the
 * record id and token, and Gson nests it under "data". Data is static, so Gson can also create it
 * directly when reading the reply section.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * EB theft form request: id and token beside a Data block written under "data". The site-data
 * reply reads its "EB_Theft" section into the same Data.
 */
public class EBTheftRequestModel implements Serializable {

    private final static long serialVersionUID = 7746310240949821136L;
    /**
     * Stays null until setData is called, and a null data is omitted under Gson's default
     * settings.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("token")
    @Expose
    private String token;

    public void setData(Data data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class Data implements Serializable {

        private final static long serialVersionUID = 1763680970075407409L;
        /**
         * Both values are free strings that pass to and from JSON unchanged, with no check against
         * allowed answers here.
         */
        @SerializedName("eb_theft")
        @Expose
        private String ebTheft;
        @SerializedName("eb_theft_rules")
        @Expose
        private String ebTheftRules;

        public String getEbTheft() {
            return ebTheft;
        }

        public void setEbTheft(String ebTheft) {
            this.ebTheft = ebTheft;
        }

        public String getEbTheftRules() {
            return ebTheftRules;
        }

        public void setEbTheftRules(String ebTheftRules) {
            this.ebTheftRules = ebTheftRules;
        }
    }
}
