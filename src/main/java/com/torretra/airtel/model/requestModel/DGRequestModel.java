/*
 * Holds a diesel-generator request as an object tree that Gson maps to and from JSON. The top
 * level carries an id, a token and a Data payload, and Data carries a type, a DG number, a list of
 * DGDetailsModel entries and a list of Image records. Callers fill it through setters or the
 * chaining with* methods, and each field maps to the JSON key in its @SerializedName. No value is
 * checked, so any field may be null.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DGRequestModel implements Serializable {

    /**
     * A fixed UID lets Java-serialized instances still load after compatible field changes;
     * editing the value makes older serialized bytes fail with InvalidClassException.
     */
    private final static long serialVersionUID = 1048678683717470114L;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Token has a setter but no with-method, so a chain such as withId(..).withData(..) must be
     * followed by a separate setToken call.
     */
    @SerializedName("token")
    @Expose
    private String token;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns this rather than a copy, so new DGRequestModel().withId("7").withData(d) yields one
     * object whose data is d itself, and later edits to d show through it.
     */
    public DGRequestModel withData(Data data) {
        this.data = data;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DGRequestModel withId(String id) {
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
     * With no explicit serialVersionUID, Java derives one from the class structure, so adding or
     * renaming a field changes it.
     */
    public static class Image implements Serializable {

        @SerializedName("make_image")
        @Expose
        private String make_image;
        @SerializedName("coolant_level_exahust_fan_image")
        @Expose
        private String coolant_level_exahust_fan_image;
        @SerializedName("dg_battery_make_image")
        @Expose
        private String dg_battery_make_image;
        @SerializedName("diesel_stock_image")
        @Expose
        private String diesel_stock_image;
        @SerializedName("dg_neutral_earthing_image")
        @Expose
        private String dg_neutral_earthing_image;

        public String getMake_image() {
            return make_image;
        }

        public void setMake_image(String make_image) {
            this.make_image = make_image;
        }

        public String getCoolant_level_exahust_fan_image() {
            return coolant_level_exahust_fan_image;
        }

        public void setCoolant_level_exahust_fan_image(String coolant_level_exahust_fan_image) {
            this.coolant_level_exahust_fan_image = coolant_level_exahust_fan_image;
        }

        public String getDiesel_stock_image() {
            return diesel_stock_image;
        }

        public void setDiesel_stock_image(String diesel_stock_image) {
            this.diesel_stock_image = diesel_stock_image;
        }

        public String getDg_battery_make_image() {
            return dg_battery_make_image;
        }

        public void setDg_battery_make_image(String dg_battery_make_image) {
            this.dg_battery_make_image = dg_battery_make_image;
        }

        public String getDg_neutral_earthing_image() {
            return dg_neutral_earthing_image;
        }

        public void setDg_neutral_earthing_image(String dg_neutral_earthing_image) {
            this.dg_neutral_earthing_image = dg_neutral_earthing_image;
        }
    }

    public static class Data implements Serializable {

        private final static long serialVersionUID = 5367903591290155810L;
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Stays null when the JSON has no "DG_Detail" key; by default Gson also skips null fields
         * when writing, so an unset list emits no key at all, not an empty array.
         */
        @SerializedName("DG_Detail")
        @Expose
        private List<DGDetailsModel> dGDetail = null;
        @SerializedName("DG_No")
        @Expose
        private String dGNo;
        /**
         * Mapped from "images", although the field is named imageList; the array
         * [{"make_image":"a"},{}] yields two Image objects, the second with every field null.
         */
        @SerializedName("images")
        @Expose
        private List<Image> imageList = null;

        public List<Image> getImageList() {
            return imageList;
        }

        public void setImageList(List<Image> imageList) {
            this.imageList = imageList;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<DGDetailsModel> getDGDetail() {
            return dGDetail;
        }

        public void setDGDetail(List<DGDetailsModel> dGDetail) {
            this.dGDetail = dGDetail;
        }

        public Data withDGDetail(List<DGDetailsModel> dGDetail) {
            this.dGDetail = dGDetail;
            return this;
        }

        public String getDGNo() {
            return dGNo;
        }

        public void setDGNo(String dGNo) {
            this.dGNo = dGNo;
        }

        public Data withDGNo(String dGNo) {
            this.dGNo = dGNo;
            return this;
        }
    }
}
