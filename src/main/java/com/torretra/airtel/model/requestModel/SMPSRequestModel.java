/*
 * Builds the SMPS request envelope: an id and a token at the top level, plus a Data block with the
 * SMPS number, a list of SMPSDetailsModel records and a list of image-reference rows, each tied to
 * its JSON key for Gson. Callers fill the envelope through setters or through the with methods,
 * which return the same object so that calls can chain, as in withId(x).withData(d). Both list
 * fields start as null, so a caller must supply lists before adding to them, and readers must
 * check for null.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SMPSRequestModel implements Serializable{

    @SerializedName("data")
    @Expose
    private SMPSRequestModel.Data data;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * The fixed value lets Java deserialization accept streams written by earlier builds as long
     * as the fields stay compatible. Changing this number makes those streams fail with
     * InvalidClassException.
     */
    private final static long serialVersionUID = -5654956957712450519L;

    public SMPSRequestModel.Data getData() {
        return data;
    }

    public void setData(SMPSRequestModel.Data data) {
        this.data = data;
    }

    /**
     * Has the same effect as setData but returns this so it can sit inside a chain. It replaces
     * any earlier Data object rather than merging into it.
     */
    public SMPSRequestModel withData(SMPSRequestModel.Data data) {
        this.data = data;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SMPSRequestModel withId(String id) {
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
     * This class is a static nested class, so it can be created without an outer instance. It must
     * be Serializable because serializing the envelope also writes this object.
     */
    public static class Data implements Serializable{

        @SerializedName("SMPS_No")
        @Expose
        private String sMPSNo;

        /**
         * The field shares its name with its element type. Java keeps variable names and type
         * names apart, so List<SMPSDetailsModel> still refers to the class. The field stays null
         * unless SMPS_Detail is present in the JSON or a setter assigns it.
         */
        @SerializedName("SMPS_Detail")
        @Expose
        private List<SMPSDetailsModel> SMPSDetailsModel = null;

        /**
         * This field likewise shares its name with the nested imageList class. It stays null when
         * the images key is absent.
         */
        @SerializedName("images")
        @Expose
        private List<imageList> imageList = null;
        private static final long serialVersionUID = 8170923633343170827L;

        public List<imageList> getImageList() {
            return imageList;
        }

        public void setImageList(List<imageList> imageList) {
            this.imageList = imageList;
        }

        /**
         * Returns the stored list itself, so a caller that adds to or removes from it changes the
         * request directly.
         */
        public List<SMPSDetailsModel> getSMPSDetailsModel() {
            return SMPSDetailsModel;
        }

        public void setSMPSDetailsModel(List<SMPSDetailsModel> sMPSDetailsModel) {
            this.SMPSDetailsModel = sMPSDetailsModel;
        }

        public SMPSRequestModel.Data withSMPSDetailsModel(List<SMPSDetailsModel> sMPSDetailsModel) {
            this.SMPSDetailsModel = sMPSDetailsModel;
            return this;
        }

        public String getSMPSNo() {
            return sMPSNo;
        }

        public void setSMPSNo(String sMPSNo) {
            this.sMPSNo = sMPSNo;
        }

        public SMPSRequestModel.Data withSMPSNo(String sMPSNo) {
            this.sMPSNo = sMPSNo;
            return this;
        }

    }


    /**
     * Holds one row of image references, with fields named to mirror their snake_case JSON keys.
     * Every getter returns null for a key that was absent, unlike the SMPSDetailsModel getters
     * that substitute an empty string.
     */
    public static class imageList implements Serializable{
        @SerializedName("capacity_image")
        @Expose
        private String capacity_image;
        @SerializedName("non_critical_setting_image")
        @Expose
        private String non_critical_setting_image;
        @SerializedName("critical_setting_image")
        @Expose
        private String critical_setting_image;
        @SerializedName("low_battery_setting_image")
        @Expose
        private String low_battery_setting_image;
        @SerializedName("no_of_rectfiier_image")
        @Expose
        private String no_of_rectfiier_image;
        @SerializedName("dc_load_image")
        @Expose
        private String dc_load_image;
        @SerializedName("channel1_image")
        @Expose
        private String channel1_image;
        @SerializedName("channel2_image")
        @Expose
        private String channel2_image;
        @SerializedName("channel3_image")
        @Expose
        private String channel3_image;
        @SerializedName("channel4_image")
        @Expose
        private String channel4_image;

        /**
         * The make_image accessors come before the field they use. Java allows this, and Gson
         * matches values by key rather than by position.
         */
        public String getMake_image() {
            return make_image;
        }

        public void setMake_image(String make_image) {
            this.make_image = make_image;
        }

        @SerializedName("make_image")
        @Expose
        private String make_image;

        public String getCapacity_image() {
            return capacity_image;
        }

        public void setCapacity_image(String capacity_image) {
            this.capacity_image = capacity_image;
        }

        public String getNon_critical_setting_image() {
            return non_critical_setting_image;
        }

        public void setNon_critical_setting_image(String non_critical_setting_image) {
            this.non_critical_setting_image = non_critical_setting_image;
        }

        public String getCritical_setting_image() {
            return critical_setting_image;
        }

        public void setCritical_setting_image(String critical_setting_image) {
            this.critical_setting_image = critical_setting_image;
        }

        public String getLow_battery_setting_image() {
            return low_battery_setting_image;
        }

        public void setLow_battery_setting_image(String low_battery_setting_image) {
            this.low_battery_setting_image = low_battery_setting_image;
        }

        public String getNo_of_rectfiier_image() {
            return no_of_rectfiier_image;
        }

        public void setNo_of_rectfiier_image(String no_of_rectfiier_image) {
            this.no_of_rectfiier_image = no_of_rectfiier_image;
        }

        public String getDc_load_image() {
            return dc_load_image;
        }

        public void setDc_load_image(String dc_load_image) {
            this.dc_load_image = dc_load_image;
        }

        public String getChannel1_image() {
            return channel1_image;
        }

        public void setChannel1_image(String channel1_image) {
            this.channel1_image = channel1_image;
        }

        public String getChannel2_image() {
            return channel2_image;
        }

        public void setChannel2_image(String channel2_image) {
            this.channel2_image = channel2_image;
        }

        public String getChannel3_image() {
            return channel3_image;
        }

        public void setChannel3_image(String channel3_image) {
            this.channel3_image = channel3_image;
        }

        public String getChannel4_image() {
            return channel4_image;
        }

        public void setChannel4_image(String channel4_image) {
            this.channel4_image = channel4_image;
        }
    }
}
