package com.torretra.airtel.model.responceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the beat plan value approver list, one page of log book entries.
 */
public class BpvApprovarListResponseModel implements Serializable {

    private final static long serialVersionUID = -172131841451180991L;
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
     * One log book entry to approve. alreadyUserApproved is 1 when this user approved it, 2 when
     * rejected, anything else when undecided; approver is "1" when this user may decide.
     */
    public static class Result implements Serializable {

        private final static long serialVersionUID = 7261412586128747353L;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("ci_name")
        @Expose
        private String ciName;
        @SerializedName("site_id_show")
        @Expose
        private String sName;
        @SerializedName("diesel_filled")
        @Expose
        private String dieselFilled;
        @SerializedName("extra_diesel_filled")
        @Expose
        private String extraDieselFilled;
        @SerializedName("bpv")
        @Expose
        private String bpv;
        @SerializedName("already_user_approved")
        @Expose
        private int alreadyUserApproved;
        @SerializedName("already_approved")
        @Expose
        private int alreadyApproved;
        @SerializedName("approver")
        @Expose
        private String approver;
        @SerializedName("bpv_approvar")
        @Expose
        private List<BpvApprovar> bpvApprovar;

        public String getId() {
            return id;
        }

        public String getCiName() {
            return ciName;
        }

        public String getsName() {
            return sName;
        }

        public String getDieselFilled() {
            return dieselFilled;
        }

        public String getExtraDieselFilled() {
            return extraDieselFilled;
        }

        public String getBpv() {
            return bpv;
        }

        public int getAlreadyUserApproved() {
            return alreadyUserApproved;
        }

        public void setAlreadyUserApproved(int alreadyUserApproved) {
            this.alreadyUserApproved = alreadyUserApproved;
        }

        public void setAlreadyApproved(int alreadyApproved) {
            this.alreadyApproved = alreadyApproved;
        }

        public String getApprover() {
            return approver;
        }

        public List<BpvApprovar> getBpvApprovar() {
            return bpvApprovar;
        }
    }

    /**
     * One approver level: its user type name and isApproved "1" approved, "2" rejected.
     */
    public static class BpvApprovar implements Serializable {

        private final static long serialVersionUID = -9128551667222131535L;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("is_approved")
        @Expose
        private String isApproved;

        public String getName() {
            return name;
        }

        public String getIsApproved() {
            return isApproved;
        }

        public void setIsApproved(String isApproved) {
            this.isApproved = isApproved;
        }
    }
}
