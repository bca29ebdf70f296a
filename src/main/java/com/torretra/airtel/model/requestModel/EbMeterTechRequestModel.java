/*
 * Carries an electricity-board meter request as Gson-mapped objects: id, token and a Data payload.
 * Data holds the meter type, kWh reading, MDI in kW, meter number and status, plus an Images
 * object nested under "images". Images repeats four of Data's keys, all but eb_meter_no, inside
 * its own JSON object. Readings stay as String, so no parsing or range check happens here. The
 * with* methods mutate and return the same instance, so calls can chain.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EbMeterTechRequestModel implements Serializable {

    /**
     * Changing this value stops older Java-serialized request bytes from loading, since the stored
     * UID must match.
     */
    private final static long serialVersionUID = -7111307877671080706L;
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
     * Mutates this instance and returns it, so setData and withData store the very same Data
     * reference.
     */
    public EbMeterTechRequestModel withData(Data data) {
        this.data = data;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public EbMeterTechRequestModel withId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Token can be read and set but has no with-method, so it cannot sit inside a chained build.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class Data implements Serializable {

        private final static long serialVersionUID = 7104785561640494493L;
        /**
         * Gson's String adapter also accepts a JSON number, so "eb_reading_in_kwh": 12.5 is read
         * in as the text "12.5". On output the field is always written as a quoted string.
         */
        @SerializedName("eb_meter_type")
        @Expose
        private String ebMeterType;
        @SerializedName("eb_reading_in_kwh")
        @Expose
        private String ebReadingInKwh;
        @SerializedName("mdi_in_kw")
        @Expose
        private String mdiInKw;
        @SerializedName("eb_meter_no")
        @Expose
        private String ebMeterNo;

        /**
         * The blank line does not split the model; meterStatus and images are mapped exactly like
         * the fields above them.
         */
        @SerializedName("meter_status")
        @Expose
        private String meterStatus;

        /**
         * A single object, not an array, so {"images":{"mdi_in_kw":"p"}} fills only mdiInKw and
         * leaves the other three Images fields null.
         */
        @SerializedName("images")
        @Expose
        private Images images;

        /**
         * Unlike the other Data properties, images has no with-method, so it is set only through
         * setImages.
         */
        public Images getImages() {
            return images;
        }

        public void setImages(Images images) {
            this.images = images;
        }

        public String getEbMeterType() {
            return ebMeterType;
        }

        public void setEbMeterType(String ebMeterType) {
            this.ebMeterType = ebMeterType;
        }

        public Data withEbMeterType(String ebMeterType) {
            this.ebMeterType = ebMeterType;
            return this;
        }

        public String getEbReadingInKwh() {
            return ebReadingInKwh;
        }

        public void setEbReadingInKwh(String ebReadingInKwh) {
            this.ebReadingInKwh = ebReadingInKwh;
        }

        public Data withEbReadingInKwh(String ebReadingInKwh) {
            this.ebReadingInKwh = ebReadingInKwh;
            return this;
        }

        public String getMdiInKw() {
            return mdiInKw;
        }

        public void setMdiInKw(String mdiInKw) {
            this.mdiInKw = mdiInKw;
        }

        public Data withMdiInKw(String mdiInKw) {
            this.mdiInKw = mdiInKw;
            return this;
        }

        public String getEbMeterNo() {
            return ebMeterNo;
        }

        public void setEbMeterNo(String ebMeterNo) {
            this.ebMeterNo = ebMeterNo;
        }

        public Data withEbMeterNo(String ebMeterNo) {
            this.ebMeterNo = ebMeterNo;
            return this;
        }

        public String getMeterStatus() {
            return meterStatus;
        }

        public void setMeterStatus(String meterStatus) {
            this.meterStatus = meterStatus;
        }

        public Data withMeterStatus(String meterStatus) {
            this.meterStatus = meterStatus;
            return this;
        }
    }


    /**
     * Declared as a sibling of Data, not inside it, so outside code names it
     * EbMeterTechRequestModel.Images and needs no outer instance to create one.
     */
    public static class Images implements Serializable {

        private final static long serialVersionUID = -1133231430992652931L;
        /**
         * These keys match Data's keys without clashing, because each class maps to its own JSON
         * object. Gson only rejects two fields with the same serialized name inside one class.
         */
        @SerializedName("eb_meter_type")
        @Expose
        private String ebMeterType;
        @SerializedName("eb_reading_in_kwh")
        @Expose
        private String ebReadingInKwh;
        @SerializedName("mdi_in_kw")
        @Expose
        private String mdiInKw;

        @SerializedName("meter_status")
        @Expose
        private String meterStatus;

        public String getEbMeterType() {
            return ebMeterType;
        }

        public void setEbMeterType(String ebMeterType) {
            this.ebMeterType = ebMeterType;
        }

        /**
         * Like the Data chain methods, this returns the same Images instance, so builders can
         * chain calls on it before passing it to setImages.
         */
        public Images withEbMeterType(String ebMeterType) {
            this.ebMeterType = ebMeterType;
            return this;
        }

        public String getEbReadingInKwh() {
            return ebReadingInKwh;
        }

        public void setEbReadingInKwh(String ebReadingInKwh) {
            this.ebReadingInKwh = ebReadingInKwh;
        }

        public Images withEbReadingInKwh(String ebReadingInKwh) {
            this.ebReadingInKwh = ebReadingInKwh;
            return this;
        }

        public String getMdiInKw() {
            return mdiInKw;
        }

        public void setMdiInKw(String mdiInKw) {
            this.mdiInKw = mdiInKw;
        }

        public Images withMdiInKw(String mdiInKw) {
            this.mdiInKw = mdiInKw;
            return this;
        }

        public String getMeterStatus() {
            return meterStatus;
        }

        public void setMeterStatus(String meterStatus) {
            this.meterStatus = meterStatus;
        }

        public Images withMeterStatus(String meterStatus) {
            this.meterStatus = meterStatus;
            return this;
        }

    }
}
