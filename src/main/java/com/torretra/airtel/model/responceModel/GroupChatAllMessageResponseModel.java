/*
 * Carries one page of a group chat reply: the page count, the message rows and the names of the
 * site's users, all parsed by Gson from the keys in the annotations. Message rows have setters, so
 * a row can be changed in place after parsing, for example to flip myMessage or replace the text.
 * The outer reply and the user rows are read-only. Missing keys leave booleans false, pageNo 0 and
 * lists null, so result and siteUsers need a null check before iterating.
 */
package com.torretra.airtel.model.responceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the group chat message list: one page of messages and the users of the site.
 */
public class GroupChatAllMessageResponseModel implements Serializable {

    /**
     * Pins the serialized form, so a stored copy of the reply reads back across builds whose
     * fields stay compatible.
     */
    private final static long serialVersionUID = -329463537704047148L;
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
    @SerializedName("site_users")
    @Expose
    private List<SiteUser> siteUsers;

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

    public List<SiteUser> getSiteUsers() {
        return siteUsers;
    }

    /**
     * One chat message. myMessage is true for the messages the requesting user sent.
     */
    public static class Result implements Serializable {

        private final static long serialVersionUID = -5588785293358215107L;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("user_name")
        @Expose
        private String username;
        @SerializedName("user_id_with_name")
        @Expose
        private String userIdWithName;
        /**
         * A primitive, so a message without my_message reads as false, the same as a message from
         * someone else.
         */
        @SerializedName("my_message")
        @Expose
        private boolean myMessage;
        /**
         * Kept as the text the server sent; nothing here parses it into a date.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserIdWithName() {
            return userIdWithName;
        }

        public void setUserIdWithName(String userIdWithName) {
            this.userIdWithName = userIdWithName;
        }

        public boolean isMyMessage() {
            return myMessage;
        }

        public void setMyMessage(boolean myMessage) {
            this.myMessage = myMessage;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }
    }

    /**
     * Only the name is mapped; Gson skips any other key in a site_users entry.
     */
    public static class SiteUser implements Serializable {

        private final static long serialVersionUID = -1503663273110478462L;
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }
}
