/*
 * A Data is filled with the NCU status and its rules text, then passed to setData beside the
 * record id and token, and Gson nests it under "data". The outer class is only written, while Data
 * has getters and setters because a reply section is also read into it.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * NCU form request: id and token beside a Data block written under "data". The site-data reply
 * reads its "NCU" section into the same Data.
 */
public class NCURequestModel implements Serializable {

    private final static long serialVersionUID = -2239885707384841488L;
    /**
     * Stays null until setData is called, and under Gson's default settings the request then
     * carries only id and token.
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

    /**
     * Data is static, so it needs no outer NCURequestModel and Gson can create it on its own when
     * reading the "NCU" reply section.
     */
    public static class Data implements Serializable {

        private final static long serialVersionUID = 9070458554051151510L;
        /**
         * Status and rules are free strings that pass through unchanged, with no check against
         * allowed values here.
         */
        @SerializedName("ncu_status")
        @Expose
        private String ncuStatus;
        @SerializedName("ncu_status_rules")
        @Expose
        private String ncuStatusRules;

        public String getNcuStatus() {
            return ncuStatus;
        }

        public void setNcuStatus(String ncuStatus) {
            this.ncuStatus = ncuStatus;
        }

        public String getNcuStatusRules() {
            return ncuStatusRules;
        }

        public void setNcuStatusRules(String ncuStatusRules) {
            this.ncuStatusRules = ncuStatusRules;
        }
    }
}
