package com.torretra.airtel.model.responceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the role permission call: the dashboard tiles the user may open and the permission
 * strings of the site estate and surveillance modules.
 */
public class RolePremissionResponceModel implements Serializable {

    private final static long serialVersionUID = -688723679887268684L;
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
    private Result result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getChange() {
        return change;
    }

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private final static long serialVersionUID = -6384509125036786856L;
        @SerializedName("site_estate_permission")
        @Expose
        private String siteEstatePermission;
        @SerializedName("surveillance_permission")
        @Expose
        private String surveillancePermission;
        @SerializedName("permissons")
        @Expose
        private List<Permisson> permissons;

        public String getSiteEstatePermission() {
            return siteEstatePermission;
        }

        public String getSurveillancePermission() {
            return surveillancePermission;
        }

        public List<Permisson> getPermissons() {
            return permissons;
        }
    }

    /**
     * One dashboard tile: its id ("1" to "10") and label.
     */
    public static class Permisson implements Serializable {

        private final static long serialVersionUID = 4477019516906349739L;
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
    }
}
