/*
 * Single-key body: Gson writes it as {"email":"..."}, or as an empty object if setEmail was never
 * called, under default settings.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the forgot-password call.
 */
public class ForgotPasswordRequestModel implements Serializable {

    private final static long serialVersionUID = 1110706930292849362L;
    @SerializedName("email")
    @Expose
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
