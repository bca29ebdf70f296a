/*
 * Maps an electrical-earthing inspection request to JSON through Gson annotations: id, token and a
 * Data payload. Data records power-cable status, earthing pit, neutral-to-earth voltage, equipment
 * earthing and MCCB as Strings, and most of them come with a companion *_rules String. It also
 * holds an Image object whose keys name the same checks, holding the value sent for each. Builders
 * chain the with* methods, which change and return the same object.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ElectricalEarthingRequestModel implements Serializable {

    /**
     * Java deserialization compares this stored UID with the one in the byte stream, so changing
     * it makes older serialized requests unreadable.
     */
    private final static long serialVersionUID = 4049954174837191276L;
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

    /**
     * Keeps the given Data by reference, so changes made to it after this call still appear in the
     * request.
     */
    public ElectricalEarthingRequestModel withData(Data data) {
        this.data = data;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ElectricalEarthingRequestModel withId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Readable and settable but absent from the chained with* calls.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class Data implements Serializable {

        private final static long serialVersionUID = 584387867345265386L;
        /**
         * The Data JSON keys pair each check with a *_rules entry, e.g. "earthing_pit" and
         * "earthing_pit_rules"; both are free text and nothing links one to the other here.
         */
        @SerializedName("status_of_power_cable")
        @Expose
        private String statusOfPowerCable;
        @SerializedName("status_of_power_cable_rules")
        @Expose
        private String statusOfPowerCableRules;
        @SerializedName("earthing_pit")
        @Expose
        private String earthingPit;
        @SerializedName("earthing_pit_rules")
        @Expose
        private String earthingPitRules;
        /**
         * Unlike its neighbours, this check has no *_rules key and no matching field in Image.
         */
        @SerializedName("neutral_to_earth_voltage")
        @Expose
        private String neutralToEarthVoltage;
        @SerializedName("equipment_earthing")
        @Expose
        private String equipmentEarthing;
        @SerializedName("equipment_earthing_rules")
        @Expose
        private String equipmentEarthingRules;
        /**
         * Carries no *_rules partner; mccb is one of four checks that Image holds a field for.
         */
        @SerializedName("mccb")
        @Expose
        private String mccb;
        /**
         * Holds one Image, not a list, so the JSON "images" entry must be an object; a JSON array
         * there makes Gson throw a JsonSyntaxException.
         */
        @SerializedName("images")
        @Expose
        private Image images;

        /**
         * The images property has no with-method, so chaining stops here and setImages must be
         * called on its own.
         */
        public Image getImages() {
            return images;
        }

        public void setImages(Image images) {
            this.images = images;
        }

        public String getStatusOfPowerCable() {
            return statusOfPowerCable;
        }

        public void setStatusOfPowerCable(String statusOfPowerCable) {
            this.statusOfPowerCable = statusOfPowerCable;
        }

        public Data withStatusOfPowerCable(String statusOfPowerCable) {
            this.statusOfPowerCable = statusOfPowerCable;
            return this;
        }

        public String getStatusOfPowerCableRules() {
            return statusOfPowerCableRules;
        }

        public void setStatusOfPowerCableRules(String statusOfPowerCableRules) {
            this.statusOfPowerCableRules = statusOfPowerCableRules;
        }

        public Data withStatusOfPowerCableRules(String statusOfPowerCableRules) {
            this.statusOfPowerCableRules = statusOfPowerCableRules;
            return this;
        }

        public String getEarthingPit() {
            return earthingPit;
        }

        public void setEarthingPit(String earthingPit) {
            this.earthingPit = earthingPit;
        }

        public Data withEarthingPit(String earthingPit) {
            this.earthingPit = earthingPit;
            return this;
        }

        public String getEarthingPitRules() {
            return earthingPitRules;
        }

        public void setEarthingPitRules(String earthingPitRules) {
            this.earthingPitRules = earthingPitRules;
        }

        public Data withEarthingPitRules(String earthingPitRules) {
            this.earthingPitRules = earthingPitRules;
            return this;
        }

        public String getNeutralToEarthVoltage() {
            return neutralToEarthVoltage;
        }

        public void setNeutralToEarthVoltage(String neutralToEarthVoltage) {
            this.neutralToEarthVoltage = neutralToEarthVoltage;
        }

        public Data withNeutralToEarthVoltage(String neutralToEarthVoltage) {
            this.neutralToEarthVoltage = neutralToEarthVoltage;
            return this;
        }

        public String getEquipmentEarthing() {
            return equipmentEarthing;
        }

        public void setEquipmentEarthing(String equipmentEarthing) {
            this.equipmentEarthing = equipmentEarthing;
        }

        public Data withEquipmentEarthing(String equipmentEarthing) {
            this.equipmentEarthing = equipmentEarthing;
            return this;
        }

        public String getEquipmentEarthingRules() {
            return equipmentEarthingRules;
        }

        public void setEquipmentEarthingRules(String equipmentEarthingRules) {
            this.equipmentEarthingRules = equipmentEarthingRules;
        }

        public Data withEquipmentEarthingRules(String equipmentEarthingRules) {
            this.equipmentEarthingRules = equipmentEarthingRules;
            return this;
        }

        public String getMccb() {
            return mccb;
        }

        public void setMccb(String mccb) {
            this.mccb = mccb;
        }

        public Data withMccb(String mccb) {
            this.mccb = mccb;
            return this;
        }
    }

    /**
     * With no explicit serialVersionUID, Java computes one from the class shape, so any field
     * change alters it for Java serialization.
     */
    public static class Image implements Serializable {

        @SerializedName("earthing_pit")
        @Expose
        private String earthing_pit_image;

        /**
         * Uses the same key as Data's status_of_power_cable without any clash, because Image is
         * written as a separate object under "images".
         */
        @SerializedName("status_of_power_cable")
        @Expose
        private String status_of_power_cable_image;

        @SerializedName("mccb")
        @Expose
        private String mccb_image;

        @SerializedName("equipment_earthing")
        @Expose
        private String equipment_earthing_image;

        /**
         * Plain accessors with no with-methods, so an Image is filled through setters before
         * setImages is called on Data.
         */
        public String getEarthing_pit_image() {
            return earthing_pit_image;
        }

        public void setEarthing_pit_image(String earthing_pit_image) {
            this.earthing_pit_image = earthing_pit_image;
        }

        public String getMccb_image() {
            return mccb_image;
        }

        public void setMccb_image(String mccb_image) {
            this.mccb_image = mccb_image;
        }

        public String getStatus_of_power_cable_image() {
            return status_of_power_cable_image;
        }

        public void setStatus_of_power_cable_image(String status_of_power_cable_image) {
            this.status_of_power_cable_image = status_of_power_cable_image;
        }

        public String getEquipment_earthing_image() {
            return equipment_earthing_image;
        }

        public void setEquipment_earthing_image(String equipment_earthing_image) {
            this.equipment_earthing_image = equipment_earthing_image;
        }
    }
}
