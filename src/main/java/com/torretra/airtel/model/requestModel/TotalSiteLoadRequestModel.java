package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Total site load form request: id and token beside a Data block written under "data". The
 * site-data reply reads its "Total_Site_Load" section into the same Data.
 */
public class TotalSiteLoadRequestModel implements Serializable {

    private final static long serialVersionUID = 5083855637757182252L;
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

        private final static long serialVersionUID = -5720863499360149747L;
        @SerializedName("total_site_load_in_ac_ampere")
        @Expose
        private String totalSiteLoadInAcAmpere;
        /**
         * Sent and read back as "images", one object holding the photo URL of each answer.
         */
        @SerializedName("images")
        @Expose
        private Image images = new Image();

        public String getTotalSiteLoadInAcAmpere() {
            return totalSiteLoadInAcAmpere;
        }

        public void setTotalSiteLoadInAcAmpere(String totalSiteLoadInAcAmpere) {
            this.totalSiteLoadInAcAmpere = totalSiteLoadInAcAmpere;
        }

        public Image getImages() {
            return images;
        }
    }

    /**
     * Photo URLs keyed by the answer's key plus "_image", the same name as the multipart part that
     * uploads the file.
     */
    public static class Image implements Serializable {

        private final static long serialVersionUID = -4358715786911473605L;
        @SerializedName("total_site_load_in_ac_ampere_image")
        @Expose
        private String total_siteload_in_ac_ampere_image;

        public String getTotal_siteload_in_ac_ampere_image() {
            return total_siteload_in_ac_ampere_image;
        }
    }
}
