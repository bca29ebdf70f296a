/*
 * Gson model for one AC unit inside the "AC_Detail" list. It holds make, capacity, readings under
 * the keys unit1 and unit2, and two check fields. For each of three images it keeps both a String
 * field and an OkHttp MultipartBody.Part field. Java field names often differ from the JSON keys
 * (acMake is "make", unit1LoadAmpereValueAc is "unit1"), so the @SerializedName strings, not the
 * getter names, define what the server receives. Every field is a plain holder with a getter and
 * setter and no validation, so nulls pass straight through.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import okhttp3.MultipartBody;

public class AcDetailsModel {

    @SerializedName("make")
    @Expose
    private String acMake;

    @SerializedName("capacity")
    @Expose
    private String acCapacity;
    /**
     * Holds an OkHttp multipart section for the make image, alongside the String acMakeImageS for
     * the same image.
     */
    @SerializedName("acMakeImageM")
    @Expose
    private MultipartBody.Part acMakeImageM;
    @SerializedName("acMakeImageS")
    @Expose
    private String acMakeImageS;
    /**
     * Readings are kept as Strings, so no number parsing or range check happens in this model.
     */
    @SerializedName("unit1")
    @Expose
    private String unit1LoadAmpereValueAc;
    @SerializedName("unit1LoadAmpereImageS")
    @Expose
    private String unit1LoadAmpereImageS;
    /**
     * Multipart counterpart of unit1LoadAmpereImageS.
     */
    @SerializedName("unit1LoadAmpereImageM")
    @Expose
    private MultipartBody.Part unit1LoadAmpereImageM;
    @SerializedName("unit2")
    @Expose
    private String unit2LoadAmpereValueAc;
    @SerializedName("unit2LoadAmpereImageS")
    @Expose
    private String unit2LoadAmpereImageS;
    /**
     * Multipart counterpart of unit2LoadAmpereImageS.
     */
    @SerializedName("unit2LoadAmpereImageM")
    @Expose
    private MultipartBody.Part unit2LoadAmpereImageM;

    /**
     * A String field under the key "checkforAc"; its getter is isCheckforAc.
     */
    @SerializedName("checkforAc")
    @Expose
    private String checkforAc;

    /**
     * The JSON key is the long string shown here, while the getter and setter follow the Java
     * field name checkforAcRGAc.
     */
    @SerializedName("check_for_ac_proper_coolingcheck_for_ac_proper_cooling")
    @Expose
    private String checkforAcRGAc;

    public String getAcMake() {
        return acMake;
    }

    public void setAcMake(String acMake) {
        this.acMake = acMake;
    }

    public String getAcCapacity() {
        return acCapacity;
    }

    public void setAcCapacity(String acCapacity) {
        this.acCapacity = acCapacity;
    }

    public String getAcMakeImageS() {
        return acMakeImageS;
    }

    public void setAcMakeImageS(String acMakeImageS) {
        this.acMakeImageS = acMakeImageS;
    }
    public String getUnit1LoadAmpereImageS() {
        return unit1LoadAmpereImageS;
    }

    public void setUnit1LoadAmpereImageS(String unit1LoadAmpereImageS) {
        this.unit1LoadAmpereImageS = unit1LoadAmpereImageS;
    }

    public MultipartBody.Part getAcMakeImageM() {
        return acMakeImageM;
    }

    public void setAcMakeImageM(MultipartBody.Part acMakeImageM) {
        this.acMakeImageM = acMakeImageM;
    }

    public MultipartBody.Part getUnit1LoadAmpereImageM() {
        return unit1LoadAmpereImageM;
    }

    public void setUnit1LoadAmpereImageM(MultipartBody.Part unit1LoadAmpereImageM) {
        this.unit1LoadAmpereImageM = unit1LoadAmpereImageM;
    }

    public String getCheckforAcRGAc() {
        return checkforAcRGAc;
    }

    public void setCheckforAcRGAc(String checkforAcRGAc) {
        this.checkforAcRGAc = checkforAcRGAc;
    }

    /**
     * Returns the stored String, not a boolean, and gives null when it was never set.
     */
    public String isCheckforAc() {
        return checkforAc;
    }

    public void setCheckforAc(String checkforAc) {
        this.checkforAc = checkforAc;
    }

    /**
     * Value sent under the JSON key "unit1".
     */
    public String getUnit1LoadAmpereValueAc() {
        return unit1LoadAmpereValueAc;
    }

    public void setUnit1LoadAmpereValueAc(String unit1LoadAmpereValueAc) {
        this.unit1LoadAmpereValueAc = unit1LoadAmpereValueAc;
    }
    /**
     * Value sent under the JSON key "unit2".
     */
    public String getUnit2LoadAmpereValueAc() {
        return unit2LoadAmpereValueAc;
    }

    public void setUnit2LoadAmpereValueAc(String unit2LoadAmpereValueAc) {
        this.unit2LoadAmpereValueAc = unit2LoadAmpereValueAc;
    }


    public String getUnit2LoadAmpereImageS() {
        return unit2LoadAmpereImageS;
    }

    public void setUnit2LoadAmpereImageS(String unit2LoadAmpereImageS) {
        this.unit2LoadAmpereImageS = unit2LoadAmpereImageS;
    }

    public MultipartBody.Part getUnit2LoadAmpereImageM() {
        return unit2LoadAmpereImageM;
    }

    public void setUnit2LoadAmpereImageM(MultipartBody.Part unit2LoadAmpereImageM) {
        this.unit2LoadAmpereImageM = unit2LoadAmpereImageM;
    }
}
