/*
 * Holds one SMPS record that Gson maps to and from JSON using the @SerializedName keys, alongside
 * OkHttp multipart image parts that are waiting to be uploaded. The String fields cover measured
 * settings, channel readings, image references and status choices, and each has a plain getter and
 * setter. Several getters turn null into an empty string so callers can show or compare the value
 * without a null check, while the others return null as stored. The MultipartBody.Part fields are
 * transient, so Java serialization skips them and Gson skips them by default; they must be set
 * again after an instance is rebuilt from either. No call order is required between setters and
 * getters.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import okhttp3.MultipartBody;

/**
 * Implementing Serializable lets a whole record pass through Java serialization, which writes only
 * the String fields. No serialVersionUID is declared, so the JVM derives one from the class shape:
 * adding or removing a field makes older serialized forms fail to read back.
 */
public class SMPSDetailsModel implements Serializable {
    /**
     * Setting values stay text exactly as received or entered, and nothing here parses them or
     * checks their range. A value such as "48.5" and an empty string are both stored unchanged.
     */
    @SerializedName("non_critical_setting")
    @Expose
    String NonCriticalSettingValueSmps;

    @SerializedName("critical_setting")
    @Expose
    String CriticalSettingValueSmps;

    @SerializedName("low_battery_setting")
    @Expose
    String lowBatteryValueSmps;

    @SerializedName("battery_bank_charging_current_limit")
    @Expose
    String batteryBankChargingCurrentLimitValueSmps;

    @SerializedName("dc_load")
    @Expose
    String DCLoadValueSmps;

    /**
     * The wire key is spelled no_of_rectfiier. Renaming the Java field is harmless, but changing
     * this string changes the JSON key that is written and matched.
     */
    @SerializedName("no_of_rectfiier")
    @Expose
    String noOfRectfiierValueSmps;

    /**
     * Unlike the value getters below, this returns null when working_status was absent or never
     * set, not an empty string.
     */
    public String getWorkingStatusOkayRBSmps() {
        return workingStatusOkayRBSmps;
    }

    public void setWorkingStatusOkayRBSmps(String workingStatusOkayRBSmps) {
        this.workingStatusOkayRBSmps = workingStatusOkayRBSmps;
    }

    /**
     * This field is private, but most of its neighbours are package-private. Code in the same
     * package can read those directly, and a direct read bypasses the empty-string fallback their
     * getters apply.
     */
    @SerializedName("working_status")
    @Expose
    private String workingStatusOkayRBSmps;

    /**
     * Returns "" instead of null, so a record deserialized from JSON that lacks
     * non_critical_setting reads as empty here. Gson serializes from the field, not from this
     * getter, so a null field is still written as null or left out.
     */
    public String getNonCriticalSettingValueSmps() {
        if(NonCriticalSettingValueSmps!=null){
            return NonCriticalSettingValueSmps;
        }else {
            return "";
        }
    }

    public void setNonCriticalSettingValueSmps(String nonCriticalSettingValueSmps) {
        NonCriticalSettingValueSmps = nonCriticalSettingValueSmps;
    }

    public String getCriticalSettingValueSmps() {
        if(CriticalSettingValueSmps!=null){
            return CriticalSettingValueSmps;
        }else {
            return "";
        }
    }

    public void setCriticalSettingValueSmps(String criticalSettingValueSmps) {
        CriticalSettingValueSmps = criticalSettingValueSmps;
    }

    /**
     * Same null-to-empty rule: an unset low_battery_setting reads as "", so an empty string here
     * cannot tell "sent as empty" apart from "never sent".
     */
    public String getLowBatteryValueSmps() {
        if(lowBatteryValueSmps!=null){
            return lowBatteryValueSmps;
        }else {
            return "";
        }
    }

    public void setLowBatteryValueSmps(String lowBatteryValueSmps) {
        this.lowBatteryValueSmps = lowBatteryValueSmps;
    }

    /**
     * This setting getter has no fallback and returns the field as is. Callers get null when
     * battery_bank_charging_current_limit was never set, so they must check for null before using
     * the value.
     */
    public String getBatteryBankChargingCurrentLimitValueSmps() {
        return batteryBankChargingCurrentLimitValueSmps;
    }

    public void setBatteryBankChargingCurrentLimitValueSmps(String batteryBankChargingCurrentLimitValueSmps) {
        this.batteryBankChargingCurrentLimitValueSmps = batteryBankChargingCurrentLimitValueSmps;
    }

    public String getDCLoadValueSmps() {
        if(DCLoadValueSmps!=null){
            return DCLoadValueSmps;
        }else {
            return "";
        }
    }

    public void setDCLoadValueSmps(String DCLoadValueSmps) {
        this.DCLoadValueSmps = DCLoadValueSmps;
    }

    /**
     * The make, capacity and faulty_rules accessors return null when unset; none of them
     * substitutes an empty string.
     */
    public String getSmpsMakeSpinnerBatB() {
        return smpsMakeSpinnerBatB;
    }

    public void setSmpsMakeSpinnerBatB(String smpsMakeSpinnerBatB) {
        this.smpsMakeSpinnerBatB = smpsMakeSpinnerBatB;
    }

    @SerializedName("make")
    @Expose
    String smpsMakeSpinnerBatB;

    public String getSmpsCapacitySpinnerBatB() {
        return smpsCapacitySpinnerBatB;
    }

    public void setSmpsCapacitySpinnerBatB(String smpsCapacitySpinnerBatB) {
        this.smpsCapacitySpinnerBatB = smpsCapacitySpinnerBatB;
    }

    @SerializedName("capacity")
    @Expose
    String smpsCapacitySpinnerBatB;

    public String getFaultyRulesSpinnerBatB() {
        return faultyRulesSpinnerBatB;
    }

    public void setFaultyRulesSpinnerBatB(String faultyRulesSpinnerBatB) {
        this.faultyRulesSpinnerBatB = faultyRulesSpinnerBatB;
    }

    @SerializedName("faulty_rules")
    @Expose
    String faultyRulesSpinnerBatB;

    /**
     * The rectifier count stays a String, so "" from this getter means unset, not zero; a caller
     * must parse it and handle the empty case itself.
     */
    public String getNoOfRectfiierValueSmps() {
        if(noOfRectfiierValueSmps!=null){
            return noOfRectfiierValueSmps;
        }else {
            return "";
        }
    }

    public void setNoOfRectfiierValueSmps(String noOfRectfiierValueSmps) {
        this.noOfRectfiierValueSmps = noOfRectfiierValueSmps;
    }

    /**
     * The four channel getters share the empty-string fallback, but their image getters do not.
     * For example, with channel3 and channelThreeImage both absent, getChannelThreeValueSmps
     * returns "" while getChannelThreeImage returns null.
     */
    public String getChannelOneValueSmps() {
        if(channelOneValueSmps!=null){
            return channelOneValueSmps;
        }else {
            return "";
        }
    }

    public void setChannelOneValueSmps(String channelOneValueSmps) {
        this.channelOneValueSmps = channelOneValueSmps;
    }

    @SerializedName("channel1")
    @Expose
    String channelOneValueSmps;

    public String getChannelTwoValueSmps() {
        if(channelTwoValueSmps!=null){
            return channelTwoValueSmps;
        }else {
            return "";
        }
    }

    public void setChannelTwoValueSmps(String channelTwoValueSmps) {
        this.channelTwoValueSmps = channelTwoValueSmps;
    }

    @SerializedName("channel2")
    @Expose
    String channelTwoValueSmps;

    public String getChannelThreeValueSmps() {
        if(channelThreeValueSmps!=null){
            return channelThreeValueSmps;
        }else {
            return "";
        }
    }

    public void setChannelThreeValueSmps(String channelThreeValueSmps) {
        this.channelThreeValueSmps = channelThreeValueSmps;
    }

    @SerializedName("channel3")
    @Expose
    String channelThreeValueSmps;

    public String getChannelFourValueSmps() {
        if(channelFourValueSmps!=null){
            return channelFourValueSmps;
        }else {
            return "";
        }
    }

    public void setChannelFourValueSmps(String channelFourValueSmps) {
        this.channelFourValueSmps = channelFourValueSmps;
    }

    @SerializedName("channel4")
    @Expose
    String channelFourValueSmps;

    /**
     * These image-reference getters return the stored String, so they return null when no image
     * reference was received or set.
     */
    public String getSmpsCapacityImage() {
        return smpsCapacityImage;
    }

    public void setSmpsCapacityImage(String smpsCapacityImage) {
        this.smpsCapacityImage = smpsCapacityImage;
    }
    public String getNonCriticalSettingImage() {
        return NonCriticalSettingImage;
    }

    public void setNonCriticalSettingImage(String nonCriticalSettingImage) {
        NonCriticalSettingImage = nonCriticalSettingImage;
    }

    public String getCriticalSettingImage() {
        return CriticalSettingImage;
    }

    public void setCriticalSettingImage(String criticalSettingImage) {
        CriticalSettingImage = criticalSettingImage;
    }

    public String getLowBatterySettingImage() {
        return LowBatterySettingImage;
    }

    public void setLowBatterySettingImage(String lowBatterySettingImage) {
        LowBatterySettingImage = lowBatterySettingImage;
    }


    /**
     * The image-reference keys are camelCase, while the value keys above are snake_case. Each
     * string must match the server's spelling exactly, or Gson leaves the field null on read and
     * writes it under the wrong key.
     */
    @SerializedName("smpsCapacityImage")
    @Expose
    String smpsCapacityImage;

    @SerializedName("NonCriticalSettingImage")
    @Expose
    String NonCriticalSettingImage;

    @SerializedName("CriticalSettingImage")
    @Expose
    String CriticalSettingImage;

    @SerializedName("LowBatterySettingImage")
    @Expose
    String LowBatterySettingImage;

    @SerializedName("BatteryBankChargingCurrentLimitImage")
    @Expose
    String BatteryBankChargingCurrentLimitImage;

    @SerializedName("DCLoadImage")
    @Expose
    String DCLoadImage;

    @SerializedName("noOfRectfiierImage")
    @Expose
    String noOfRectfiierImage;

    @SerializedName("channelOneImage")
    @Expose
    String channelOneImage;

    @SerializedName("channelTwoImage")
    @Expose
    String channelTwoImage;

    @SerializedName("channelThreeImage")
    @Expose
    String channelThreeImage;

    @SerializedName("channelFourImage")
    @Expose
    String channelFourImage;

    /**
     * This is the one image getter that maps null to "", so callers can treat the result as a
     * String without a null check. The other image getters do not do this.
     */
    public String getBatteryBankChargingCurrentLimitImage() {
        if(BatteryBankChargingCurrentLimitImage!=null){
            return BatteryBankChargingCurrentLimitImage;
        }else {
            return "";
        }
    }

    public void setBatteryBankChargingCurrentLimitImage(String batteryBankChargingCurrentLimitImage) {
        BatteryBankChargingCurrentLimitImage = batteryBankChargingCurrentLimitImage;
    }

    public String getDCLoadImage() {
        return DCLoadImage;
    }

    public void setDCLoadImage(String DCLoadImage) {
        this.DCLoadImage = DCLoadImage;
    }

    public String getNoOfRectfiierImage() {
        return noOfRectfiierImage;
    }

    public void setNoOfRectfiierImage(String noOfRectfiierImage) {
        this.noOfRectfiierImage = noOfRectfiierImage;
    }

    public String getChannelOneImage() {
        return channelOneImage;
    }

    public void setChannelOneImage(String channelOneImage) {
        this.channelOneImage = channelOneImage;
    }

    public String getChannelTwoImage() {
        return channelTwoImage;
    }

    public void setChannelTwoImage(String channelTwoImage) {
        this.channelTwoImage = channelTwoImage;
    }

    public String getChannelThreeImage() {
        return channelThreeImage;
    }

    public void setChannelThreeImage(String channelThreeImage) {
        this.channelThreeImage = channelThreeImage;
    }

    public String getChannelFourImage() {
        return channelFourImage;
    }

    public void setChannelFourImage(String channelFourImage) {
        this.channelFourImage = channelFourImage;
    }

    /**
     * The order of the annotations makes no difference to Gson. The getter returns null when
     * lvd_working is absent.
     */
    @Expose
    @SerializedName("lvd_working")
    private String lvd_working;

    public String getLvd_working() {
        return lvd_working;
    }

    public void setLvd_working(String lvd_working) {
        this.lvd_working = lvd_working;
    }

    /**
     * Each Part holds the multipart form of one photo ready for an OkHttp upload. None of them has
     * a JSON key, so nothing in this class sends them. After Java deserialization every Part is
     * null, because transient fields are not restored.
     */
    private transient MultipartBody.Part uploadImageTvSmpsCapacityM;
    private transient MultipartBody.Part uploadImageTvNonCriticalSettingM;
    private transient MultipartBody.Part uploadImageTvCriticalSettingM;
    private transient MultipartBody.Part uploadImageTvLowBatterySettingM;
    private transient MultipartBody.Part uploadImageTvDCLoadM;
    private transient MultipartBody.Part uploadImageTvNoOfRectfiierM;
    private transient MultipartBody.Part uploadImageTvChannelOneM;
    private transient MultipartBody.Part uploadImageTvChannelTwoM;
    private transient MultipartBody.Part uploadImageTvChannelThreeM;
    private transient MultipartBody.Part uploadImageTvChannelFourM;

    private transient MultipartBody.Part makeImageM;

    public MultipartBody.Part getUploadImageTvSmpsCapacityM() {
        return uploadImageTvSmpsCapacityM;
    }

    public void setUploadImageTvSmpsCapacityM(MultipartBody.Part uploadImageTvSmpsCapacityM) {
        this.uploadImageTvSmpsCapacityM = uploadImageTvSmpsCapacityM;
    }

    public MultipartBody.Part getUploadImageTvNonCriticalSettingM() {
        return uploadImageTvNonCriticalSettingM;
    }

    public void setUploadImageTvNonCriticalSettingM(MultipartBody.Part uploadImageTvNonCriticalSettingM) {
        this.uploadImageTvNonCriticalSettingM = uploadImageTvNonCriticalSettingM;
    }

    public MultipartBody.Part getUploadImageTvCriticalSettingM() {
        return uploadImageTvCriticalSettingM;
    }

    public void setUploadImageTvCriticalSettingM(MultipartBody.Part uploadImageTvCriticalSettingM) {
        this.uploadImageTvCriticalSettingM = uploadImageTvCriticalSettingM;
    }

    public MultipartBody.Part getUploadImageTvLowBatterySettingM() {
        return uploadImageTvLowBatterySettingM;
    }

    public void setUploadImageTvLowBatterySettingM(MultipartBody.Part uploadImageTvLowBatterySettingM) {
        this.uploadImageTvLowBatterySettingM = uploadImageTvLowBatterySettingM;
    }

    /**
     * This accessor pair is spelled with a lowercase m after get and set. Callers must use those
     * exact names, and JavaBeans-style introspection will not map them to a makeImageM property.
     */
    public MultipartBody.Part getmakeImageM() {
        return makeImageM;
    }

    public void setmakeImageM(MultipartBody.Part makeImageM) {
        this.makeImageM = makeImageM;
    }

    public MultipartBody.Part getUploadImageTvDCLoadM() {
        return uploadImageTvDCLoadM;
    }

    public void setUploadImageTvDCLoadM(MultipartBody.Part uploadImageTvDCLoadM) {
        this.uploadImageTvDCLoadM = uploadImageTvDCLoadM;
    }

    public MultipartBody.Part getUploadImageTvNoOfRectfiierM() {
        return uploadImageTvNoOfRectfiierM;
    }

    public void setUploadImageTvNoOfRectfiierM(MultipartBody.Part uploadImageTvNoOfRectfiierM) {
        this.uploadImageTvNoOfRectfiierM = uploadImageTvNoOfRectfiierM;
    }

    public MultipartBody.Part getUploadImageTvChannelOneM() {
        return uploadImageTvChannelOneM;
    }

    public void setUploadImageTvChannelOneM(MultipartBody.Part uploadImageTvChannelOneM) {
        this.uploadImageTvChannelOneM = uploadImageTvChannelOneM;
    }

    public MultipartBody.Part getUploadImageTvChannelTwoM() {
        return uploadImageTvChannelTwoM;
    }

    public void setUploadImageTvChannelTwoM(MultipartBody.Part uploadImageTvChannelTwoM) {
        this.uploadImageTvChannelTwoM = uploadImageTvChannelTwoM;
    }

    public MultipartBody.Part getUploadImageTvChannelThreeM() {
        return uploadImageTvChannelThreeM;
    }

    public void setUploadImageTvChannelThreeM(MultipartBody.Part uploadImageTvChannelThreeM) {
        this.uploadImageTvChannelThreeM = uploadImageTvChannelThreeM;
    }

    public MultipartBody.Part getUploadImageTvChannelFourM() {
        return uploadImageTvChannelFourM;
    }

    public void setUploadImageTvChannelFourM(MultipartBody.Part uploadImageTvChannelFourM) {
        this.uploadImageTvChannelFourM = uploadImageTvChannelFourM;
    }
  }
