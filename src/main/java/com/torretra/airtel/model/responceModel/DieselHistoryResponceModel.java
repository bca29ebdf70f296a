/*
 * Holds the parsed reply of the diesel balance call. Gson fills the outer flags, a date string and
 * a list of Result rows, each with its own date, balance and filled amount as text. The object is
 * read through getters alone, since no setters exist. A missing key leaves a field at its Java
 * default, so status reads false and the strings and the list read null.
 */
package com.torretra.airtel.model.responceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the old diesel balance call.
 */
public class DieselHistoryResponceModel implements Serializable {

    /**
     * Fixed, so Java serialization accepts a stored copy as long as the fields stay compatible;
     * the nested class carries its own.
     */
    private final static long serialVersionUID = 1313081130431821321L;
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
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public boolean isStatus() {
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

    /**
     * The amounts stay strings exactly as sent, so any arithmetic needs a parse that can fail on
     * an empty or non-numeric value.
     */
    public static class Result implements Serializable {

        private final static long serialVersionUID = 3808951305849514771L;
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("balance_diesel")
        @Expose
        private String balanceDiesel;
        @SerializedName("diesel_filled")
        @Expose
        private String dieselFilled;

        public String getDate() {
            return date;
        }

        public String getBalanceDiesel() {
            return balanceDiesel;
        }

        public String getDieselFilled() {
            return dieselFilled;
        }
    }
}
