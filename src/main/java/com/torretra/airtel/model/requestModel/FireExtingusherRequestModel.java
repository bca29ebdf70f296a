package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fire extinguisher form request: id and token beside a Data block written under "data". The
 * site-data reply reads its "Fire_Extingusher" section into the same Data.
 */
public class FireExtingusherRequestModel implements Serializable {

    private final static long serialVersionUID = 4582687028374003429L;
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

        private final static long serialVersionUID = -7447465905546591106L;
        @SerializedName("cyclinder_available")
        @Expose
        private String cyclinderAvailable;

        public String getCyclinderAvailable() {
            return cyclinderAvailable;
        }

        public void setCyclinderAvailable(String cyclinderAvailable) {
            this.cyclinderAvailable = cyclinderAvailable;
        }
    }
}
