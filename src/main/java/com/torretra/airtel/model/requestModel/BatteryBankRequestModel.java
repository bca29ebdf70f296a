/*
 * Gson request body for battery bank readings, with the same layout as the AC request. Top-level
 * id and token sit beside a nested Data, which holds the battery number, a list of BatteryDetail
 * entries and a list of image entries. Data's with methods set a field and return the same Data
 * for chaining; the top-level class offers withData and withId, and token has only a setter. The
 * nested lowercase class imageList and Data's field of the same name coexist because Java resolves
 * the name as the field where a value is expected and as the class where a type is expected.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BatteryBankRequestModel implements Serializable {
    /**
     * A fixed UID keeps Java-serialized instances loadable across compatible changes; altering it
     * breaks reading older serialized forms.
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

    public BatteryBankRequestModel withData(Data data) {
        this.data = data;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BatteryBankRequestModel withId(String id) {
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

        private final static long serialVersionUID = -6233398074457636378L;
        @SerializedName("Battery_No")
        @Expose
        private String batteryNo;
        /**
         * Starts null, and Gson leaves null fields out by default, so an unset list sends no
         * "Battery_Detail" key instead of an empty array.
         */
        @SerializedName("Battery_Detail")
        @Expose
        private List<BatteryDetail> batteryDetail = null;
        /**
         * JSON key "images"; the element type is the nested class imageList, which shares this
         * field's name.
         */
        @SerializedName("images")
        @Expose
        private List<imageList> imageList = null;


        /**
         * No chaining variant exists for this list; it is set only through setImageList.
         */
        public List<imageList> getImageList() {
            return imageList;
        }

        public void setImageList(List<imageList> imageList) {
            this.imageList = imageList;
        }

        public String getBatteryNo() {
            return batteryNo;
        }

        public void setBatteryNo(String batteryNo) {
            this.batteryNo = batteryNo;
        }

        /**
         * Sets the number and returns this Data for chaining.
         */
        public Data withBatteryNo(String batteryNo) {
            this.batteryNo = batteryNo;
            return this;
        }

        public List<BatteryDetail> getBatteryDetail() {
            return batteryDetail;
        }

        public void setBatteryDetail(List<BatteryDetail> batteryDetail) {
            this.batteryDetail = batteryDetail;
        }

        /**
         * Stores the given list reference and returns this Data for chaining.
         */
        public Data withBatteryDetail(List<BatteryDetail> batteryDetail) {
            this.batteryDetail = batteryDetail;
            return this;
        }

    }

    public static class imageList implements Serializable {
        @SerializedName("battery_bank_make_image")
        @Expose
        private String battery_bank_make_image;
        @SerializedName("battery_cells_image")
        @Expose
        private String battery_cells_image;
        @SerializedName("battery_bank_capacity_image")
        @Expose
        private String battery_bank_capacity_image;
        @SerializedName("battery_bank_done_image")
        @Expose
        private String battery_bank_done_image;
        @SerializedName("cell_connections_cables_image")
        @Expose
        private String cell_connections_cables_image;
        /**
         * Sent under the key battery_bank_back_up_test_done_image; null when unset, and then
         * omitted by Gson's default settings.
         */
        @SerializedName("battery_bank_back_up_test_done_image")
        @Expose
        private String battery_bank_back_up_test_done_image;

        public String getBattery_bank_make_image() {
            return battery_bank_make_image;
        }

        public void setBattery_bank_make_image(String battery_bank_make_image) {
            this.battery_bank_make_image = battery_bank_make_image;
        }

        public String getBattery_cells_image() {
            return battery_cells_image;
        }

        public void setBattery_cells_image(String battery_cells_image) {
            this.battery_cells_image = battery_cells_image;
        }

        public String getBattery_bank_capacity_image() {
            return battery_bank_capacity_image;
        }

        public void setBattery_bank_capacity_image(String battery_bank_capacity_image) {
            this.battery_bank_capacity_image = battery_bank_capacity_image;
        }

        public String getBattery_bank_done_image() {
            return battery_bank_done_image;
        }

        public void setBattery_bank_done_image(String battery_bank_done_image) {
            this.battery_bank_done_image = battery_bank_done_image;
        }

        public String getCell_connections_cables_image() {
            return cell_connections_cables_image;
        }

        public void setCell_connections_cables_image(String cell_connections_cables_image) {
            this.cell_connections_cables_image = cell_connections_cables_image;
        }

        public String getBattery_bank_back_up_test_done_image() {
            return battery_bank_back_up_test_done_image;
        }

        public void setBattery_bank_back_up_test_done_image(String battery_bank_back_up_test_done_image) {
            this.battery_bank_back_up_test_done_image = battery_bank_back_up_test_done_image;
        }
    }
}
