/*
 * Built in two steps: fill a Data with the two answers, then pass it to setData beside the id and
 * token, and Gson nests it under "data". The outer class only has setters, so it is only written.
 * Data has getters and setters because it is both filled for sending and read from a reply.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Battery chiller form request: id and token beside a Data block written under "data". The
 * site-data reply reads its "Battery_Chiller" section into the same Data.
 */
public class BatteryChillerRequestModel implements Serializable {

    private final static long serialVersionUID = -596011241892528742L;
    /**
     * Stays null until setData is called. Under Gson's default settings a null data is left out,
     * so the body would carry only id and token.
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
     * Data is static, so Gson can create it without an outer BatteryChillerRequestModel when it
     * reads a reply section.
     */
    public static class Data implements Serializable {

        private final static long serialVersionUID = 4456263445056437956L;
        /**
         * Each answer and its rules text are plain strings, copied to and from JSON unchanged,
         * with no value check here.
         */
        @SerializedName("check_battery_chiller_operation")
        @Expose
        private String checkBatteryChillerOperation;
        @SerializedName("check_battery_chiller_operation_rules")
        @Expose
        private String checkBatteryChillerOperationRules;

        public String getCheckBatteryChillerOperation() {
            return checkBatteryChillerOperation;
        }

        public void setCheckBatteryChillerOperation(String checkBatteryChillerOperation) {
            this.checkBatteryChillerOperation = checkBatteryChillerOperation;
        }

        public String getCheckBatteryChillerOperationRules() {
            return checkBatteryChillerOperationRules;
        }

        public void setCheckBatteryChillerOperationRules(String checkBatteryChillerOperationRules) {
            this.checkBatteryChillerOperationRules = checkBatteryChillerOperationRules;
        }
    }
}
