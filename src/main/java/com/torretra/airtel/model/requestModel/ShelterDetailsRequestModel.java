/*
 * Holds the shelter section of an audit as an object that Gson turns into JSON and back. The outer
 * request carries an id, a token and a Data. Data carries a shelter number, a type, a list of
 * shelter detail entries and a list of Image records with five photo strings each. Names on the
 * wire come from @SerializedName, so renaming a Java field leaves the JSON unchanged, while
 * editing an annotation changes it. The with* methods set a field and return the same instance so
 * calls can be chained.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShelterDetailsRequestModel implements Serializable
{

    /**
     * Fixed so that Java-serialized instances stay readable after recompiling; changing it makes
     * older serialized forms fail with InvalidClassException.
     */
    private final static long serialVersionUID = 520926472144534089L;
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

    public ShelterDetailsRequestModel withData(Data data) {
        this.data = data;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ShelterDetailsRequestModel withId(String id) {
        this.id = id;
        return this;
    }

    public String getToken() {
        return token;
    }

    /**
     * Token has only a plain setter and no chaining form, so it cannot sit in a with* chain.
     */
    public void setToken(String token) {
        this.token = token;
    }


    /**
     * One set of photo references for a shelter; each field is a plain string and nothing here
     * checks its content or format.
     */
    public static class Image implements Serializable {


        @SerializedName("damage_image")
        @Expose
        private String damage_image;
        @SerializedName("door_lock_image")
        @Expose
        private String door_lock_image;
        @SerializedName("make_image")
        @Expose
        private String make_image;
        @SerializedName("leakage_image")
        @Expose
        private String leakage_image;
        @SerializedName("roxtec_status_image")
        @Expose
        private String roxtec_status_image;

        public String getDamage_image() {
            return damage_image;
        }

        public void setDamage_image(String damage_image) {
            this.damage_image = damage_image;
        }

        public String getDoor_lock_image() {
            return door_lock_image;
        }

        public void setDoor_lock_image(String door_lock_image) {
            this.door_lock_image = door_lock_image;
        }

        public String getMake_image() {
            return make_image;
        }

        public void setMake_image(String make_image) {
            this.make_image = make_image;
        }

        public String getLeakage_image() {
            return leakage_image;
        }

        public void setLeakage_image(String leakage_image) {
            this.leakage_image = leakage_image;
        }

        public String getRoxtec_status_image() {
            return roxtec_status_image;
        }

        public void setRoxtec_status_image(String roxtec_status_image) {
            this.roxtec_status_image = roxtec_status_image;
        }
    }

    public static class Data  implements Serializable{

        private final static long serialVersionUID = -6233398074457636378L;
        @SerializedName("Shelter_No")
        @Expose
        private String shelterNo;

        @SerializedName("type")
        @Expose
        private String type;

        /**
         * Starts null, and Gson by default leaves null fields out of the JSON, so an unset list
         * sends no Shelter_Detail key at all rather than an empty array.
         */
        @SerializedName("Shelter_Detail")
        @Expose
        private List<ShelterDetailsModel> shelterDetailsModelList = null;

        @SerializedName("images")
        @Expose
        private List<Image> imageList = null;


        public List<Image> getImageList() {
            return imageList;
        }

        public void setImageList(List<Image> imageList) {
            this.imageList = imageList;
        }

        public String getType() {return type;}

        public void setType(String type) {this.type = type;}

        public String getShelterNo() {
            return shelterNo;
        }

        public void setShelterNo(String shelterNo) {
            this.shelterNo = shelterNo;
        }

        public Data withShelterNo(String shelterNo) {
            this.shelterNo = shelterNo;
            return this;
        }

        /**
         * Returns the stored list itself, so changes made through the result show up in this Data.
         */
        public List<ShelterDetailsModel> getShelterDetail() {
            return shelterDetailsModelList;
        }

        public void setShelterDetail(List<ShelterDetailsModel> shelterDetailsModelList) {
            this.shelterDetailsModelList = shelterDetailsModelList;
        }

        public Data withShelterDetail(List<ShelterDetailsModel> shelterDetailsModelList) {
            this.shelterDetailsModelList = shelterDetailsModelList;
            return this;
        }


    }
}
