package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Inverter form request: id and token beside a Data block written under "data". The site-data
 * reply reads its "Inverter" section into the same Data.
 */
public class InverterRequestModel implements Serializable {

    private final static long serialVersionUID = -1918323329116744759L;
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

        private final static long serialVersionUID = 6255657431783477579L;
        @SerializedName("inverter")
        @Expose
        private String inverter;

        public String getInverter() {
            return inverter;
        }

        public void setInverter(String inverter) {
            this.inverter = inverter;
        }
    }
}
