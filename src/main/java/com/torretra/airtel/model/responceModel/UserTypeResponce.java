/*
 * Gson fills this class from the JSON reply of the user type list: a status flag, a message and a
 * list of Result entries, each an id and a name kept as strings. Only getters exist, so the values
 * come from parsing alone.
 */
package com.torretra.airtel.model.responceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the user type list.
 */
public class UserTypeResponce implements Serializable {

    private final static long serialVersionUID = 687908783461628119L;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Entries keep the order of the JSON array; null when the reply has no "result" key.
     */
    public List<Result> getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private final static long serialVersionUID = -5400381896625817229L;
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
