package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Converter form request: id and token beside a Data block written under "data". The site-data
 * reply reads its "Converter" section into the same Data.
 */
public class ConverterRequestModel implements Serializable {

    private final static long serialVersionUID = -4136298742267134139L;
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

        private final static long serialVersionUID = 2229188647854147540L;
        @SerializedName("converter")
        @Expose
        private String converter;

        public String getConverter() {
            return converter;
        }

        public void setConverter(String converter) {
            this.converter = converter;
        }
    }
}
