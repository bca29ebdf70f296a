/*
 * Holds the preventive checklist reply parsed by Gson: the outer flags, a date and a list of
 * Result entries that pair an id with a display name. Nothing has a setter, so the object keeps
 * exactly what the server sent.
 */
package com.torretra.airtel.model.responceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the preventive checklist list. date is "day|time".
 */
public class PreventiveTypeListResponseModel implements Serializable {

    private final static long serialVersionUID = -4078940854610968606L;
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
    /**
     * To separate day and time, split on "\\|": a bare "|" is a regex alternation of two empty
     * patterns and splits between every character.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getChange() {
        return change;
    }

    public String getDate() {
        return date;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result implements Serializable {

        /**
         * Fixed, so a serialized entry reads back while the fields stay compatible.
         */
        private final static long serialVersionUID = -1836183027470867447L;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
