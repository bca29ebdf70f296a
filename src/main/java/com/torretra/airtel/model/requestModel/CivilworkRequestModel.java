package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Civil work form request: id and token beside a Data block written under "data". The site-data
 * reply reads its "Civil_Work" section into the same Data.
 */
public class CivilworkRequestModel implements Serializable {

    private final static long serialVersionUID = 7216316702829635707L;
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

        private final static long serialVersionUID = 7506202288448433152L;
        @SerializedName("civil_work_required")
        @Expose
        private String civilWorkRequired;
        @SerializedName("civil_work_rules")
        @Expose
        private String civilWorkRules;
        /**
         * Sent and read back as "images", one object holding the photo URL of each answer.
         */
        @SerializedName("images")
        @Expose
        private Image images;

        public String getCivilWorkRequired() {
            return civilWorkRequired;
        }

        public void setCivilWorkRequired(String civilWorkRequired) {
            this.civilWorkRequired = civilWorkRequired;
        }

        public String getCivilWorkRules() {
            return civilWorkRules;
        }

        public void setCivilWorkRules(String civilWorkRules) {
            this.civilWorkRules = civilWorkRules;
        }

        public Image getImages() {
            return images;
        }

        public void setImages(Image images) {
            this.images = images;
        }
    }

    /**
     * Photo URLs keyed by the answer's key plus "_image", the same name as the multipart part that
     * uploads the file.
     */
    public static class Image implements Serializable {

        private final static long serialVersionUID = 7066723335075283464L;
        @SerializedName("civil_work_required_image")
        @Expose
        private String civil_work_required_image;

        public String getCivil_work_required_image() {
            return civil_work_required_image;
        }

        public void setCivil_work_required_image(String civil_work_required_image) {
            this.civil_work_required_image = civil_work_required_image;
        }
    }
}
