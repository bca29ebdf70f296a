/*
 * Builds a nested request body: an outer object with id, token and a Data block, where Data holds
 * an MCU number, a list of MCUDetail rows and a list of Image entries. Gson maps each field to the
 * key in its @SerializedName. @Expose only matters if the Gson instance is built to exclude
 * unexposed fields. Each MCUDetail can also hold a MultipartBody.Part in a transient field. Gson
 * and Java serialization both skip that field, so it exists only on the in-memory object and is
 * never part of the JSON.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import okhttp3.MultipartBody;

public class MCURequestModel implements Serializable
{

    /**
     * Stays null until setData or withData is called; default Gson leaves null fields out of its
     * output, so an unset block is simply absent from the JSON.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * Pinned so Java deserialization compares against this number rather than one derived from the
     * class layout.
     */
    private final static long serialVersionUID = -5404719917925938706L;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public MCURequestModel withData(Data data) {
        this.data = data;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MCURequestModel withId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Token has a getter and setter but no withToken, so a with-chain cannot set it; call setToken
     * separately.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    /**
     * Static nested, so Data can be created and deserialized on its own without an MCURequestModel
     * instance.
     */
    public static class Data implements Serializable
    {

        @SerializedName("MCU_No")
        @Expose
        private String mCUNo;
        /**
         * Both lists start as null, not empty, so getMCUDetail and getImages return null until
         * set; check for null before iterating.
         */
        @SerializedName("MCU_Detail")
        @Expose
        private List<MCUDetail> mCUDetail = null;
        @SerializedName("images")
        @Expose
        private List<Image> images = null;
        /**
         * Each nested class pins its own serialVersionUID for the same reason as the outer one.
         */
        private final static long serialVersionUID = -6948834897515047972L;

        public List<Image> getImages() {
            return images;
        }

        /**
         * There is no withImages, so the image list must be set with this setter outside a
         * with-chain.
         */
        public void setImages(List<Image> images) {
            this.images = images;
        }

        public List<MCUDetail> getMCUDetail() {
            return mCUDetail;
        }

        public void setMCUDetail(List<MCUDetail> mCUDetail) {
            this.mCUDetail = mCUDetail;
        }

        /**
         * Stores the caller's list reference as given, so later changes to that list show up in
         * this Data.
         */
        public Data withMCUDetail(List<MCUDetail> mCUDetail) {
            this.mCUDetail = mCUDetail;
            return this;
        }

        public String getMCUNo() {
            return mCUNo;
        }

        public void setMCUNo(String mCUNo) {
            this.mCUNo = mCUNo;
        }

        public Data withMCUNo(String mCUNo) {
            this.mCUNo = mCUNo;
            return this;
        }

    }

    /**
     * One detail row. Each value is a plain string with no parsing, so the meaning and format of
     * status, rules and alarm fields are up to the code that fills them.
     */
    public static class MCUDetail implements Serializable
    {

        @SerializedName("make")
        @Expose
        private String make;
        @SerializedName("capacity")
        @Expose
        private String capacity;
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Sent under status_rules; the *_rules fields are separate strings from the values they
         * sit next to and are not derived from them.
         */
        @SerializedName("status_rules")
        @Expose
        private String statusRules;
        @SerializedName("hrt_alarm_extended")
        @Expose
        private String hrtAlarmExtended;
        @SerializedName("hrt_alarm_extended_rules")
        @Expose
        private String hrtAlarmExtendedRules;
        /**
         * JSON-carried counterpart of supplyFromCriticalM, the transient multipart field below.
         */
        @SerializedName("supply_from_critical")
        @Expose
        private String supplyFromCritical;

        // Multipart upload part for the supply-from-critical image; not serialized to JSON
        private transient MultipartBody.Part supplyFromCriticalM;

        /**
         * Pinned version for MCUDetail.
         */
        private final static long serialVersionUID = 8725038140412325316L;

        public String getMake() {
            return make;
        }

        public void setMake(String make) {
            this.make = make;
        }

        public MCUDetail withMake(String make) {
            this.make = make;
            return this;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public MCUDetail withCapacity(String capacity) {
            this.capacity = capacity;
            return this;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public MCUDetail withStatus(String status) {
            this.status = status;
            return this;
        }

        public String getStatusRules() {
            return statusRules;
        }

        public void setStatusRules(String statusRules) {
            this.statusRules = statusRules;
        }

        public MCUDetail withStatusRules(String statusRules) {
            this.statusRules = statusRules;
            return this;
        }

        public String getHrtAlarmExtended() {
            return hrtAlarmExtended;
        }

        public void setHrtAlarmExtended(String hrtAlarmExtended) {
            this.hrtAlarmExtended = hrtAlarmExtended;
        }

        public MCUDetail withHrtAlarmExtended(String hrtAlarmExtended) {
            this.hrtAlarmExtended = hrtAlarmExtended;
            return this;
        }

        public String getHrtAlarmExtendedRules() {
            return hrtAlarmExtendedRules;
        }

        public void setHrtAlarmExtendedRules(String hrtAlarmExtendedRules) {
            this.hrtAlarmExtendedRules = hrtAlarmExtendedRules;
        }

        public MCUDetail withHrtAlarmExtendedRules(String hrtAlarmExtendedRules) {
            this.hrtAlarmExtendedRules = hrtAlarmExtendedRules;
            return this;
        }

        public String getSupplyFromCritical() {
            return supplyFromCritical;
        }

        /**
         * Plain assignment with no null or empty check; a null value is dropped from the JSON by
         * default Gson.
         */
        public void setSupplyFromCritical(String supplyFromCritical) {

            this.supplyFromCritical = supplyFromCritical;
        }

        public MCUDetail withSupplyFromCritical(String supplyFromCritical) {
            this.supplyFromCritical = supplyFromCritical;
            return this;
        }


        /**
         * Null on any instance that came from Gson or Java deserialization, because transient
         * fields are not restored; it is set only by an explicit setSupplyFromCriticalM call.
         */
        public MultipartBody.Part getSupplyFromCriticalM() {
            return supplyFromCriticalM;
        }

        public void setSupplyFromCriticalM(MultipartBody.Part supplyFromCriticalM) {
            this.supplyFromCriticalM = supplyFromCriticalM;
        }
    }

    /**
     * Static nested and Serializable, but it declares no serialVersionUID, so the JVM derives one
     * from its structure.
     */
    public static class Image implements Serializable {

        @SerializedName("supply_from_critical_image")
        @Expose
        private String supply_from_critical_image;

        public String getSupply_from_critical_image() {
            return supply_from_critical_image;
        }

        public void setSupply_from_critical_image(String supply_from_critical_image) {
            this.supply_from_critical_image = supply_from_critical_image;
        }
    }

}
