/*
 * Wraps a Data block with id and token, in the same outer shape as the MCU request. Data carries a
 * log-card availability flag, a rule string and a single image reference. getImages returns ""
 * instead of null. Image is a non-static inner class with its own logcard_image field, so an
 * instance can only be created through an enclosing RegisterDocumentRequestModel.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterDocumentRequestModel implements Serializable
{

    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("token")
    @Expose
    private String token;
    private final static long serialVersionUID = 7225396185459006423L;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public RegisterDocumentRequestModel withData(Data data) {
        this.data = data;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RegisterDocumentRequestModel withId(String id) {
        this.id = id;
        return this;
    }

    public String getToken() {
        return token;
    }

    /**
     * There is no withToken, so a with-chain cannot set the token; call this setter separately.
     */
    public void setToken(String token) {
        this.token = token;
    }


    public static class Data implements Serializable

    {

        @SerializedName("log_card_available")
        @Expose
        private String logcardAvailable;
        @SerializedName("register_document_rules")
        @Expose
        private String registerDocumentRules;
        /**
         * A single String, not a list, sent under logcard_image; its accessors are named getImages
         * and setImages.
         */
        @SerializedName("logcard_image")
        @Expose
        private String images;
        private final static long serialVersionUID = 8873852387474278831L;

        /**
         * Null maps to "" here; the other two Data getters return their fields unchanged.
         */
        public String getImages() {
            if(images != null){
                return images;
            }else
            return "";
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getLogcardAvailable() {
            return logcardAvailable;
        }

        public void setLogcardAvailable(String logcardAvailable) {
            this.logcardAvailable = logcardAvailable;
        }


        public String getRegisterDocumentRules() {
            return registerDocumentRules;
        }

        public void setRegisterDocumentRules(String registerDocumentRules) {
            this.registerDocumentRules = registerDocumentRules;
        }

        public Data withRegisterDocumentRules(String registerDocumentRules) {
            this.registerDocumentRules = registerDocumentRules;
            return this;
        }

    }

    /**
     * Non-static and not Serializable, so it needs an outer instance (outer.new Image()) and
     * carries a hidden reference to that outer object.
     */
    public class Image {
        @SerializedName("logcard_image")
        @Expose
        private String logcard_image;

        public String getLogcard_image() {
            return logcard_image;
        }

        public void setLogcard_image(String logcard_image) {
            this.logcard_image = logcard_image;
        }
    }

}
