/*
 * Models one page of the surveillance tracker reply: outer flags, the page count and a list of
 * Result rows, all filled by Gson from the annotated keys. Each row is an issue with its site,
 * status, times and closure details. The outer reply is read-only. A row has setters for status,
 * name, end time, closure bucket, rca, cluster and site id, so it can be changed in place without
 * refetching the page. Id, site code, start time, site type, partner and zone keep their parsed
 * values.
 */
package com.torretra.airtel.model.responceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the surveillance tracker, one page of issues.
 */
public class SurveilanceOpenCloseResponceModel implements Serializable {

    /**
     * Fixed, so Java serialization accepts a stored copy while the fields stay compatible; the
     * nested Result class has its own value.
     */
    private final static long serialVersionUID = -6072968655676710184L;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * 1 when the session has expired. Starts at 0, so a reply without the key reads as 0, not null.
     */
    @SerializedName("change")
    @Expose
    private Integer change = 0;
    /**
     * Number of pages the list has; 0 when the key is missing.
     */
    @SerializedName("pageNo")
    @Expose
    private int pageNo;
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getChange() {
        return change;
    }

    public int getPageNo() {
        return pageNo;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * One surveillance issue. siteId is the numeric id of the site and siteIdShow its code; the
     * times are "dd/MM/yyyy HH:mm".
     */
    public static class Result implements Serializable {

        private final static long serialVersionUID = -5416693493000815302L;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("site_id")
        @Expose
        private String siteId;
        @SerializedName("site_id_show")
        @Expose
        private String siteIdShow;
        /**
         * Text as sent, so status checks compare strings with equals.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * These keys, StartDateTime, EndDateTime and closureBucket, use their own casing unlike
         * the snake_case keys around them. Gson matches names exactly, so any change of case on
         * the server leaves the field null.
         */
        @SerializedName("StartDateTime")
        @Expose
        private String startDateTime;
        /**
         * Null when the reply has no EndDateTime. Parse it with the same pattern as startDateTime,
         * in which "MM" is the month and "mm" the minutes, so swapping the two misreads the value
         * without an error.
         */
        @SerializedName("EndDateTime")
        @Expose
        private String endDateTime;
        /**
         * A plain string as sent under closureBucket; the setter replaces it directly, with no
         * check against any list of buckets.
         */
        @SerializedName("closureBucket")
        @Expose
        private String closureBucket;
        @SerializedName("rca")
        @Expose
        private String rca;
        @SerializedName("site_type")
        @Expose
        private String siteType;
        @SerializedName("partner")
        @Expose
        private String partner;
        @SerializedName("cluster")
        @Expose
        private String cluster;
        @SerializedName("zone")
        @Expose
        private String zone;

        public String getId() {
            return id;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getSiteIdShow() {
            return siteIdShow;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartDateTime() {
            return startDateTime;
        }

        public String getEndDateTime() {
            return endDateTime;
        }

        public void setEndDateTime(String endDateTime) {
            this.endDateTime = endDateTime;
        }

        public String getClosureBucket() {
            return closureBucket;
        }

        public void setClosureBucket(String closureBucket) {
            this.closureBucket = closureBucket;
        }

        public String getRca() {
            return rca;
        }

        public void setRca(String rca) {
            this.rca = rca;
        }

        public String getSiteType() {
            return siteType;
        }

        public String getPartner() {
            return partner;
        }

        public String getCluster() {
            return cluster;
        }

        public void setCluster(String cluster) {
            this.cluster = cluster;
        }

        public String getZone() {
            return zone;
        }
    }
}
