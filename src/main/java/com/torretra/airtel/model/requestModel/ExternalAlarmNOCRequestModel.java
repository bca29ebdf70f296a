/*
 * Describes an external-alarm NOC request as Gson-mapped objects: id, token and a Data payload.
 * Data holds eleven alarm entries, from mains fail and site on battery to door open, and each
 * entry is paired with a *_rules String. Every value is a free-form String copied to and from its
 * @SerializedName key, with no checks and no images section. The with* methods return the same
 * instance, so a request can be filled by chaining calls.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExternalAlarmNOCRequestModel implements Serializable {

    /**
     * The request is Serializable, so this fixed UID governs whether previously serialized bytes
     * still load; altering it rejects them with InvalidClassException.
     */
    private final static long serialVersionUID = -4407498058394978829L;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Only setToken writes this; there is no withToken, so a chain of with-calls cannot include
     * it.
     */
    @SerializedName("token")
    @Expose
    private String token;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Stores the given Data by reference and returns this, so withData(d).getData() == d holds.
     */
    public ExternalAlarmNOCRequestModel withData(Data data) {
        this.data = data;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ExternalAlarmNOCRequestModel withId(String id) {
        this.id = id;
        return this;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Unlike the other request models, this Data has no "images" key, so any such key in incoming
     * JSON is ignored.
     */
    public static class Data implements Serializable {

        private final static long serialVersionUID = -4473767483633169056L;
        /**
         * Each alarm uses two keys: the alarm value, such as "mains_fail", and its
         * "mains_fail_rules" partner. The pair is separate, so setting one leaves the other null
         * unless it is set too.
         */
        @SerializedName("mains_fail")
        @Expose
        private String mainsFail;
        @SerializedName("mains_fail_rules")
        @Expose
        private String mainsFailRules;
        @SerializedName("site_on_battery")
        @Expose
        private String siteOnBattery;
        @SerializedName("site_on_battery_rules")
        @Expose
        private String siteOnBatteryRules;
        /**
         * The key "hrt" is used exactly as written; Gson matches JSON keys case-sensitively, so
         * "HRT" would not fill this field.
         */
        @SerializedName("hrt")
        @Expose
        private String hrt;
        @SerializedName("hrt_rules")
        @Expose
        private String hrtRules;
        @SerializedName("low_battery")
        @Expose
        private String lowBattery;
        @SerializedName("low_battery_rules")
        @Expose
        private String lowBatteryRules;

        /**
         * The blank lines that group the DG alarms have no effect on mapping, since each field is
         * mapped by its own annotation.
         */
        @SerializedName("dg_fail_to_start")
        @Expose
        private String dgFailToStart;

        @SerializedName("dg_fail_to_start_rules")
        @Expose
        private String dgFailToStartRules;

        @SerializedName("dg_fail_to_stop")
        @Expose
        private String dgFailToStop;

        @SerializedName("dg_fail_to_stop_rules")
        @Expose
        private String dgFailToStopRules;
        /**
         * "llop" and "llop_rules" follow the same value-plus-rules pattern; the name is kept as it
         * stands.
         */
        @SerializedName("llop")
        @Expose
        private String llop;
        @SerializedName("llop_rules")
        @Expose
        private String llopRules;
        /**
         * Written as lowercase "dg_no", while the DG request uses "DG_No". Because keys are
         * case-sensitive, JSON built for one model does not fill this field in the other.
         */
        @SerializedName("dg_no")
        @Expose
        private String dgNo;
        @SerializedName("dg_no_rules")
        @Expose
        private String dgNoRules;
        /**
         * Fire/smoke is a plain String like the others, so an alarm state such as "1" or "yes" is
         * passed through unchanged and never checked here.
         */
        @SerializedName("fire_smoke")
        @Expose
        private String fireSmoke;
        @SerializedName("fire_smoke_rules")
        @Expose
        private String fireSmokeRules;
        @SerializedName("ac_faulty")
        @Expose
        private String acFaulty;
        @SerializedName("ac_faulty_rules")
        @Expose
        private String acFaultyRules;

        /**
         * Door-open is declared last among the fields, but its accessors come first below; field
         * and method order in the source plays no part in Gson's key matching.
         */
        @SerializedName("door_open")
        @Expose
        private String doorOpen;
        @SerializedName("door_open_rules")
        @Expose
        private String doorOpenRules;

        /**
         * Each alarm field has a getter, a setter and a chaining with-method, all returning or
         * storing the raw String with no defaulting, so an unset alarm reads as null.
         */
        public String getDoorOpen() {
            return doorOpen;
        }

        public void setDoorOpen(String doorOpen) {
            this.doorOpen = doorOpen;
        }

        public Data withDoorOpen(String doorOpen) {
            this.doorOpen = doorOpen;
            return this;
        }

        public String getDoorOpenRules() {
            return doorOpenRules;
        }

        public void setDoorOpenRules(String doorOpenRules) {
            this.doorOpenRules = doorOpenRules;
        }

        public Data withDoorOpenRules(String doorOpenRules) {
            this.doorOpenRules = doorOpenRules;
            return this;
        }

        /**
         * A getter, a setter and a chaining with-method for one field all touch the same storage,
         * so withMainsFail("x") followed by getMainsFail() returns "x".
         */
        public String getMainsFail() {
            return mainsFail;
        }

        public void setMainsFail(String mainsFail) {
            this.mainsFail = mainsFail;
        }

        public Data withMainsFail(String mainsFail) {
            this.mainsFail = mainsFail;
            return this;
        }

        public String getMainsFailRules() {
            return mainsFailRules;
        }

        public void setMainsFailRules(String mainsFailRules) {
            this.mainsFailRules = mainsFailRules;
        }

        public Data withMainsFailRules(String mainsFailRules) {
            this.mainsFailRules = mainsFailRules;
            return this;
        }

        public String getSiteOnBattery() {
            return siteOnBattery;
        }

        public void setSiteOnBattery(String siteOnBattery) {
            this.siteOnBattery = siteOnBattery;
        }

        public Data withSiteOnBattery(String siteOnBattery) {
            this.siteOnBattery = siteOnBattery;
            return this;
        }

        public String getSiteOnBatteryRules() {
            return siteOnBatteryRules;
        }

        public void setSiteOnBatteryRules(String siteOnBatteryRules) {
            this.siteOnBatteryRules = siteOnBatteryRules;
        }

        public Data withSiteOnBatteryRules(String siteOnBatteryRules) {
            this.siteOnBatteryRules = siteOnBatteryRules;
            return this;
        }

        public String getHrt() {
            return hrt;
        }

        public void setHrt(String hrt) {
            this.hrt = hrt;
        }

        public Data withHrt(String hrt) {
            this.hrt = hrt;
            return this;
        }

        public String getHrtRules() {
            return hrtRules;
        }

        public void setHrtRules(String hrtRules) {
            this.hrtRules = hrtRules;
        }

        public Data withHrtRules(String hrtRules) {
            this.hrtRules = hrtRules;
            return this;
        }

        public String getLowBattery() {
            return lowBattery;
        }

        public void setLowBattery(String lowBattery) {
            this.lowBattery = lowBattery;
        }

        public Data withLowBattery(String lowBattery) {
            this.lowBattery = lowBattery;
            return this;
        }

        public String getLowBatteryRules() {
            return lowBatteryRules;
        }

        public void setLowBatteryRules(String lowBatteryRules) {
            this.lowBatteryRules = lowBatteryRules;
        }

        /**
         * Rules setters mirror the value setters, so setting lowBatteryRules leaves lowBattery
         * unchanged.
         */
        public Data withLowBatteryRules(String lowBatteryRules) {
            this.lowBatteryRules = lowBatteryRules;
            return this;
        }

        public String getDgFailToStart() {
            return dgFailToStart;
        }

        public void setDgFailToStart(String dgFailToStart) {
            this.dgFailToStart = dgFailToStart;
        }

        public Data withDgFailToStart(String dgFailToStart) {
            this.dgFailToStart = dgFailToStart;
            return this;
        }

        public String getDgFailToStartRules() {
            return dgFailToStartRules;
        }

        public void setDgFailToStartRules(String dgFailToStartRules) {
            this.dgFailToStartRules = dgFailToStartRules;
        }

        /**
         * Start and stop failures are stored as independent pairs; nothing here requires them to
         * agree, e.g. both can be set to the same string.
         */
        public Data withDgFailToStartRules(String dgFailToStartRules) {
            this.dgFailToStartRules = dgFailToStartRules;
            return this;
        }

        public String getDgFailToStop() {
            return dgFailToStop;
        }

        public void setDgFailToStop(String dgFailToStop) {
            this.dgFailToStop = dgFailToStop;
        }

        public Data withDgFailToStop(String dgFailToStop) {
            this.dgFailToStop = dgFailToStop;
            return this;
        }

        public String getDgFailToStopRules() {
            return dgFailToStopRules;
        }

        public void setDgFailToStopRules(String dgFailToStopRules) {
            this.dgFailToStopRules = dgFailToStopRules;
        }

        public Data withDgFailToStopRules(String dgFailToStopRules) {
            this.dgFailToStopRules = dgFailToStopRules;
            return this;
        }

        public String getLlop() {
            return llop;
        }

        public void setLlop(String llop) {
            this.llop = llop;
        }

        public Data withLlop(String llop) {
            this.llop = llop;
            return this;
        }

        public String getLlopRules() {
            return llopRules;
        }

        public void setLlopRules(String llopRules) {
            this.llopRules = llopRules;
        }

        public Data withLlopRules(String llopRules) {
            this.llopRules = llopRules;
            return this;
        }

        public String getDgNo() {
            return dgNo;
        }

        public void setDgNo(String dgNo) {
            this.dgNo = dgNo;
        }

        public Data withDgNo(String dgNo) {
            this.dgNo = dgNo;
            return this;
        }

        public String getDgNoRules() {
            return dgNoRules;
        }

        public void setDgNoRules(String dgNoRules) {
            this.dgNoRules = dgNoRules;
        }

        /**
         * Each with-method returns the same Data object, so data.withDgNo("2").withDgNoRules("r")
         * sets both keys on one object.
         */
        public Data withDgNoRules(String dgNoRules) {
            this.dgNoRules = dgNoRules;
            return this;
        }

        public String getFireSmoke() {
            return fireSmoke;
        }

        public void setFireSmoke(String fireSmoke) {
            this.fireSmoke = fireSmoke;
        }

        public Data withFireSmoke(String fireSmoke) {
            this.fireSmoke = fireSmoke;
            return this;
        }

        public String getFireSmokeRules() {
            return fireSmokeRules;
        }

        public void setFireSmokeRules(String fireSmokeRules) {
            this.fireSmokeRules = fireSmokeRules;
        }

        public Data withFireSmokeRules(String fireSmokeRules) {
            this.fireSmokeRules = fireSmokeRules;
            return this;
        }

        public String getAcFaulty() {
            return acFaulty;
        }

        public void setAcFaulty(String acFaulty) {
            this.acFaulty = acFaulty;
        }

        public Data withAcFaulty(String acFaulty) {
            this.acFaulty = acFaulty;
            return this;
        }

        public String getAcFaultyRules() {
            return acFaultyRules;
        }

        public void setAcFaultyRules(String acFaultyRules) {
            this.acFaultyRules = acFaultyRules;
        }

        /**
         * The last chain method in Data; like all the others it overwrites any earlier value, so
         * calling it twice keeps only the second argument.
         */
        public Data withAcFaultyRules(String acFaultyRules) {
            this.acFaultyRules = acFaultyRules;
            return this;
        }

    }
}
