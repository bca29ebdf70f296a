/*
 * Gson fills this class from the JSON reply of the user profile call, matching each field to the
 * key in its @SerializedName. The nested Result holds the user's name, email and phone. There are
 * only getters, so the values come from parsing alone, and both classes are Serializable with
 * fixed serialVersionUIDs.
 */
package com.torretra.airtel.model.responceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the user profile call.
 */
public class UserProfileResponceModel implements Serializable {

    private final static long serialVersionUID = -1227917329892634113L;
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
    @SerializedName("result")
    @Expose
    private Result result;

    /**
     * A reply without "status" reads false, the default of the primitive field.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getChange() {
        return change;
    }

    /**
     * Null when the reply has no "result" object, so callers must check it before reading the
     * user's fields.
     */
    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private final static long serialVersionUID = -8845415593026530698L;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("phone")
        @Expose
        private String phone;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }
    }
}
