/*
 * This has the same id-plus-"data" shape as the form requests but no token field, so the body
 * looks like {"id":"7","data":{"confirm":<value>}}.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the confirm call: the record id beside a Data block written under "data".
 */
public class ConfirmRequestModel implements Serializable {

    private final static long serialVersionUID = -1071060855984466878L;
    /**
     * Stays null until setData is called, and under Gson's default settings the "data" key is then
     * dropped.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("id")
    @Expose
    private String id;

    public void setData(Data data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Data is static, so it can be built on its own before being handed to setData. It has only a
     * setter because this body is only written.
     */
    public static class Data implements Serializable {

        private final static long serialVersionUID = -2808028487470094491L;
        @SerializedName("confirm")
        @Expose
        private String confirm;

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }
    }
}
