/*
 * Collects diesel-generator readings for a request in one mutable bean. Annotated String fields
 * map to the Gson keys in @SerializedName, while the MultipartBody.Part fields hold image parts
 * and carry no Gson annotations. Every accessor is a plain get/set pair with no fluent variant.
 * Only getDgConditionStatusRules turns null into an empty string; every other getter returns the
 * field as stored. Some fields are declared after the methods that use them, which Java allows, so
 * the field list is spread through the class. Unlike BatteryDetail, this class does not implement
 * Serializable.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import okhttp3.MultipartBody;

public class DGDetailsModel {

    @Expose
    @SerializedName("make")
    private String dgMake;

    @Expose
    @SerializedName("capacity")
    private String dgCapacity;

    @Expose
    @SerializedName("coolant_level_exahust_fan_status")
    private String coolantLevelExahsutFanStatus;

    private MultipartBody.Part CoolantExahustImageM;

    @Expose
    @SerializedName("dg_condition_status")
    private String dgConditionStatus;

    @Expose
    @SerializedName("dg_battery_make")
    private String  dgBatteryMake;

    @Expose
    @SerializedName("dg_battery_status")
    private String dgBatteryStatus;

    @Expose
    @SerializedName("last_pm_date")
    private String lastPmDateTvDg;

    @Expose
    @SerializedName("output_voltage")
    private String outputVoltageValueDg;

    /**
     * This is the only getter in the class that maps null to "". Its field is declared further
     * down.
     */
    public String getDgConditionStatusRules() {
        if (dgConditionStatusRules != null){
            return dgConditionStatusRules;
        }
        return "";
    }

    public void setDgConditionStatusRules(String dgConditionStatusRules) {
        this.dgConditionStatusRules = dgConditionStatusRules;
    }

    /**
     * Returns the raw field, so the result may be null, unlike the getter just above.
     */
    public String getDgBatteryFaultyRules() {
        return dgBatteryFaultyRules;
    }

    public void setDgBatteryFaultyRules(String dgBatteryFaultyRules) {
        this.dgBatteryFaultyRules = dgBatteryFaultyRules;
    }

    @Expose
    @SerializedName("diesel_stock")
    private String dieselStockValueDg;

    /**
     * This field is declared after its accessors above. Java resolves fields regardless of where
     * they are declared, so moving the declaration does not change behaviour.
     */
    @Expose
    @SerializedName("dg_condition_status_rules")
    private String dgConditionStatusRules;

    public String getDgBatterySLNoValue() {
        return dgBatterySLNoValue;
    }

    public void setDgBatterySLNoValue(String dgBatterySLNoValue) {
        this.dgBatterySLNoValue = dgBatterySLNoValue;
    }

    @Expose
    @SerializedName("dg_battery_sl_no")
    private String dgBatterySLNoValue;

    @Expose
    @SerializedName("dg_battery_faulty_rules")
    private String dgBatteryFaultyRules;

    /**
     * Like the other image parts, this Part has no Gson annotation. It is filled and read only
     * through setDieselStockImageM and getDieselStockImageM.
     */
    private MultipartBody.Part dieselStockImageM;

    /***********RG DG TYPE*********/
    @Expose
    @SerializedName("type")
    private String checkDgTypeRGDg;

    @Expose
    @SerializedName("dg_neutral_earthing")
    private String checkDgNeutralEarthingRGDg;

    @Expose
    @SerializedName("dg_locking")
    private String checkDGLockingRGDg;

    @Expose
    @SerializedName("lube_oil_level")
    private String checkDLubeOilLevelRGDg;

    @Expose
    @SerializedName("dgMakeImageS")
    private String dgMakeImageS;

    @Expose
    @SerializedName("dgLockingImageS")
    private String dgLockingImageS;

    @Expose
    @SerializedName("lubeOilLevelImageS")
    private String lubeOilLevelImageS;

    @Expose
    @SerializedName("dgNeutralEarthingImageS")
    private String dgNeutralEarthingImageS;

    @Expose
    @SerializedName("dgBatteryMakeImageS")
    private String dgBatteryMakeImageS;

    /**
     * These five Part fields pair by name with the five ImageS strings above, and none of them has
     * a Gson annotation.
     */
    private MultipartBody.Part dgMakeImageM;
    private MultipartBody.Part dgLockingImageM;
    private MultipartBody.Part lubeOilLevelImageM;
    private MultipartBody.Part dgNeutralEarthingImageM;
    private MultipartBody.Part dgBatteryMakeImageM;

    public String getDgMake() {
        return dgMake;
    }

    public void setDgMake(String dgMake) {
        this.dgMake = dgMake;
    }

    public String getDgCapacity() {
        return dgCapacity;
    }

    public void setDgCapacity(String dgCapacity) {
        this.dgCapacity = dgCapacity;
    }

    public String getCoolantLevelExahsutFanStatus() {
        return coolantLevelExahsutFanStatus;
    }

    public void setCoolantLevelExahsutFanStatus(String coolantLevelExahsutFanStatus) {
        this.coolantLevelExahsutFanStatus = coolantLevelExahsutFanStatus;
    }

    public MultipartBody.Part getCoolantExahustImageM() {
        return CoolantExahustImageM;
    }

    public void setCoolantExahustImageM(MultipartBody.Part coolantExahustImageM) {
        CoolantExahustImageM = coolantExahustImageM;
    }

    public String getDgConditionStatus() {
        return dgConditionStatus;
    }

    public void setDgConditionStatus(String dgConditionStatus) {
        this.dgConditionStatus = dgConditionStatus;
    }

    public String getDgBatteryMake() {
        return dgBatteryMake;
    }

    public void setDgBatteryMake(String dgBatteryMake) {
        this.dgBatteryMake = dgBatteryMake;
    }

    public String getDgBatteryStatus() {
        return dgBatteryStatus;
    }

    public void setDgBatteryStatus(String dgBatteryStatus) {
        this.dgBatteryStatus = dgBatteryStatus;
    }

    public String getLastPmDateTvDg() {
        return lastPmDateTvDg;
    }

    public void setLastPmDateTvDg(String lastPmDateTvDg) {
        this.lastPmDateTvDg = lastPmDateTvDg;
    }

    public String getDgMakeImageS() {
        return dgMakeImageS;
    }

    public void setDgMakeImageS(String dgMakeImageS) {
        this.dgMakeImageS = dgMakeImageS;
    }

    public String getDgLockingImageS() {
        return dgLockingImageS;
    }

    public void setDgLockingImageS(String dgLockingImageS) {
        this.dgLockingImageS = dgLockingImageS;
    }

    public String getLubeOilLevelImageS() {
        return lubeOilLevelImageS;
    }

    public void setLubeOilLevelImageS(String lubeOilLevelImageS) {
        this.lubeOilLevelImageS = lubeOilLevelImageS;
    }

    public String getDgNeutralEarthingImageS() {
        return dgNeutralEarthingImageS;
    }

    public void setDgNeutralEarthingImageS(String dgNeutralEarthingImageS) {
        this.dgNeutralEarthingImageS = dgNeutralEarthingImageS;
    }

    public String getDgBatteryMakeImageS() {
        return dgBatteryMakeImageS;
    }

    public void setDgBatteryMakeImageS(String dgBatteryMakeImageS) {
        this.dgBatteryMakeImageS = dgBatteryMakeImageS;
    }

    public MultipartBody.Part getDgMakeImageM() {
        return dgMakeImageM;
    }

    public void setDgMakeImageM(MultipartBody.Part dgMakeImageM) {
        this.dgMakeImageM = dgMakeImageM;
    }

    public MultipartBody.Part getDgLockingImageM() {
        return dgLockingImageM;
    }

    public void setDgLockingImageM(MultipartBody.Part dgLockingImageM) {
        this.dgLockingImageM = dgLockingImageM;
    }

    public MultipartBody.Part getLubeOilLevelImageM() {
        return lubeOilLevelImageM;
    }

    public void setLubeOilLevelImageM(MultipartBody.Part lubeOilLevelImageM) {
        this.lubeOilLevelImageM = lubeOilLevelImageM;
    }

    public MultipartBody.Part getDgNeutralEarthingImageM() {
        return dgNeutralEarthingImageM;
    }

    public void setDgNeutralEarthingImageM(MultipartBody.Part dgNeutralEarthingImageM) {
        this.dgNeutralEarthingImageM = dgNeutralEarthingImageM;
    }

    public MultipartBody.Part getDgBatteryMakeImageM() {
        return dgBatteryMakeImageM;
    }

    public void setDgBatteryMakeImageM(MultipartBody.Part dgBatteryMakeImageM) {
        this.dgBatteryMakeImageM = dgBatteryMakeImageM;
    }

    /**
     * Returns the stored String despite the is prefix. All four is* methods in this class work
     * this way and may return null.
     */
    public String isCheckDgTypeRGDg() {
        return checkDgTypeRGDg;
    }

    public void setCheckDgTypeRGDg(String checkDgTypeRGDg) {
        this.checkDgTypeRGDg = checkDgTypeRGDg;
    }

    public String isCheckDgNeutralEarthingRGDg() {
        return checkDgNeutralEarthingRGDg;
    }

    public void setCheckDgNeutralEarthingRGDg(String checkDgNeutralEarthingRGDg) {
        this.checkDgNeutralEarthingRGDg = checkDgNeutralEarthingRGDg;
    }

    public String isCheckDGLockingRGDg() {
        return checkDGLockingRGDg;
    }

    public void setCheckDGLockingRGDg(String checkDGLockingRGDg) {
        this.checkDGLockingRGDg = checkDGLockingRGDg;
    }

    public String isCheckDLubeOilLevelRGDg() {
        return checkDLubeOilLevelRGDg;
    }

    public void setCheckDLubeOilLevelRGDg(String checkDLubeOilLevelRGDg) {
        this.checkDLubeOilLevelRGDg = checkDLubeOilLevelRGDg;
    }

    /**
     * The voltage and diesel stock values come back exactly as set, as strings, with no parsing or
     * unit handling.
     */
    public String getOutputVoltageValueDg() {
        return outputVoltageValueDg;
    }

    public void setOutputVoltageValueDg(String outputVoltageValueDg) {
        this.outputVoltageValueDg = outputVoltageValueDg;
    }

    public String getDieselStockValueDg() {
        return dieselStockValueDg;
    }

    public void setDieselStockValueDg(String dieselStockValueDg) {
        this.dieselStockValueDg = dieselStockValueDg;
    }

    public MultipartBody.Part getDieselStockImageM() {
        return dieselStockImageM;
    }

    public void setDieselStockImageM(MultipartBody.Part dieselStockImageM) {
        this.dieselStockImageM = dieselStockImageM;
    }
}
