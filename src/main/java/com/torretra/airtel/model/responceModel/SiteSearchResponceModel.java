package com.torretra.airtel.model.responceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the site search: the user's sites and the closure buckets. Serializable with its nested
 * classes, since it travels as the "site_data" extra.
 */
public class SiteSearchResponceModel implements Serializable {

    private final static long serialVersionUID = -1513936815309806028L;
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
    @SerializedName("result")
    @Expose
    private List<Result> result;
    @SerializedName("closure_bucket")
    @Expose
    private List<ClosureBucket> closureBucket;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getChange() {
        return change;
    }

    public List<Result> getResult() {
        return result;
    }

    public List<ClosureBucket> getClosureBucket() {
        return closureBucket;
    }

    /**
     * One site: id is its numeric id, siteId the site code shown to the user.
     */
    public static class Result implements Serializable {

        private final static long serialVersionUID = -4664554641661683290L;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("site_id_show")
        @Expose
        private String siteId;

        public String getId() {
            return id;
        }

        public String getSiteId() {
            return siteId;
        }
    }

    /**
     * One closure bucket. toString gives the name, which a spinner row shows.
     */
    public static class ClosureBucket implements Serializable {

        private final static long serialVersionUID = 2069855201327413848L;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
