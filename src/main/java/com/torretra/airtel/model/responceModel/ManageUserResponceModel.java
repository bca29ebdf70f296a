/*
 * Represents one page of the manage-users list as parsed by Gson: outer flags, the page count and
 * a list of Result rows, one per user. The outer reply is read-only. Every field of a row has a
 * setter, so a row can be edited in place after parsing, such as toggling status or replacing the
 * site strings, without another fetch. Absent keys leave the strings and the list null and pageNo
 * at 0.
 */
package com.torretra.airtel.model.responceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the manage-users list, one page of users.
 */
public class ManageUserResponceModel implements Serializable {

    /**
     * Fixed, so Java serialization accepts a stored copy while the fields stay compatible; the
     * nested Result class has its own value.
     */
    private final static long serialVersionUID = 4329730432268315209L;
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
     * One user. siteId holds the assigned sites' ids and siteName their site codes, each joined by
     * commas; status is "1" for an active user.
     */
    public static class Result implements Serializable {

        private final static long serialVersionUID = 8768291884402570733L;
        /**
         * The id arrives as text, so comparing it with another id needs equals rather than ==.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("phone")
        @Expose
        private String phone;
        /**
         * A comma-joined string rather than a list, so callers split it themselves; a user with a
         * single site has no comma, as in "12", and splitting that gives one element.
         */
        @SerializedName("site_id")
        @Expose
        private String siteId;
        @SerializedName("site_name")
        @Expose
        private String siteName;
        /**
         * Text, not a boolean: the active check compares against the string "1" with equals, so a
         * value such as "01" or " 1" does not match.
         */
        @SerializedName("status")
        @Expose
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
