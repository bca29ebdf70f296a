package com.torretra.airtel.model.responceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the site issue tracker, one page of issues.
 */
public class SiteIssueTrackerResponceModel implements Serializable {

    private final static long serialVersionUID = -5311315294359694995L;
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
     * One site estate issue. siteId is the numeric id of the site; other is the text of an "Other"
     * issue.
     */
    public static class Result implements Serializable {

        private final static long serialVersionUID = -2114327730234586094L;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("other")
        @Expose
        private String other;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("age")
        @Expose
        private String age;
        @SerializedName("site_id")
        @Expose
        private String siteId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }
    }
}
