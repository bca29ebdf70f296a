/*
 * Gson request body for submitting AC readings: id and token at the top, with a nested Data
 * holding the AC number, a type string, a list of AcDetailsModel entries and a list of Images
 * entries. The @SerializedName strings fix the JSON keys, so renaming a Java field keeps the wire
 * format, while editing a key string changes it. Each with method sets one field and returns the
 * same object so calls can be chained; token and the Data fields type and imageList have plain
 * setters only.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ACRequestModel implements Serializable {
    /**
     * A fixed UID lets Java-serialized instances still load after compatible field changes;
     * changing it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 4590108979036844219L;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("token")
    @Expose
    private String token;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public ACRequestModel withData(Data data) {
        this.data = data;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ACRequestModel withId(String id) {
        this.id = id;
        return this;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Serialized as the object under the top-level "data" key.
     */
    public static class Data implements Serializable {

        private final static long serialVersionUID = 6462049096352127501L;
        @SerializedName("AC_No")
        @Expose
        private String aCNo;
        @Expose
        @SerializedName("AC_Detail")
        private List<AcDetailsModel> aCDetail = null;
        @SerializedName("images")
        @Expose
        private List<Images> imageList = null;
        @SerializedName("type")
        @Expose
        private String type;

        public String getType() {
            return type;
        }

        public List<Images> getImageList() {
            return imageList;
        }

        public void setImageList(List<Images> imageList) {
            this.imageList = imageList;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<AcDetailsModel> getACDetail() {
            return aCDetail;
        }

        public void setACDetail(List<AcDetailsModel> aCDetail) {
            this.aCDetail = aCDetail;
        }

        /**
         * Stores the list reference passed in and returns this Data for chaining.
         */
        public Data withACDetail(List<AcDetailsModel> aCDetail) {
            this.aCDetail = aCDetail;
            return this;
        }

        public String getACNo() {
            return aCNo;
        }

        public void setACNo(String aCNo) {
            this.aCNo = aCNo;
        }

        public Data withACNo(String aCNo) {
            this.aCNo = aCNo;
            return this;
        }

    }
    /**
     * One entry of the "images" array, with three string values under make_image, unit1_image and
     * unit2_image.
     */
    public static class Images {
        @SerializedName("make_image")
        @Expose
        private String make_image;
        @SerializedName("unit1_image")
        @Expose
        private String unit1_image;
        @SerializedName("unit2_image")
        @Expose
        private String unit2_image;

        public String getMake_image() {
            return make_image;
        }

        public void setMake_image(String make_image) {
            this.make_image = make_image;
        }

        public String getUnit1_image() {
            return unit1_image;
        }

        public void setUnit1_image(String unit1_image) {
            this.unit1_image = unit1_image;
        }

        public String getUnit2_image() {
            return unit2_image;
        }

        public void setUnit2_image(String unit2_image) {
            this.unit2_image = unit2_image;
        }

    }

}
