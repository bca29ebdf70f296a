/*
 * Holds the battery-bank section of a request as a mutable bean. Gson maps the annotated fields to
 * the JSON keys given in @SerializedName, and okhttp MultipartBody.Part fields carry image parts
 * on the same object. Values come in through plain setters or through the with* variants, which
 * return the same instance so several fields can be filled in one chained expression. Six getters
 * turn a null field into an empty string. The rest, including every image getter and the two
 * String-returning is* methods, return null when nothing was set. No method checks or relates one
 * field to another, so the caller decides which fields are filled before the object is serialized
 * or sent.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import okhttp3.MultipartBody;

public class BatteryDetail implements Serializable {

    /**
     * A fixed stream version id keeps Java serialization of an instance readable after compatible
     * edits to the class, instead of relying on a computed id that changes with those edits.
     */
    private final static long serialVersionUID = 8660517005123595750L;
    @Expose
    @SerializedName("battery_bank_make")
    private String batteryBankMake;
    @Expose
    @SerializedName("battery_bank_capacity")
    private String batteryBankCapacity;
    @Expose
    @SerializedName("battery_cells")
    private String batteryCells;
    @Expose
    @SerializedName("cell_connections_cables")
    private String cellConnectionsCables;
    @Expose
    @SerializedName("power_cable_rating")
    private String powerCableRating;
    @Expose
    @SerializedName("battery_bank_done")
    private String batteryBankDone;
    @Expose
    @SerializedName("fault_cells")
    private String faultCells;

    private String checkLeakagefromBatteryCellsImageS;
    private String powerCableThighnesImageS;
    private String powerCableRatingImageS;
    private String BatteryCapecityImageS;
    private String BatteryMakeImageS;

    private String BatteryBAnkBackupTestDoneS;

    @Expose
    @SerializedName("checkLeakagefromBatteryCells")
    private String checkLeakagefromBatteryCells;

    @Expose
    @SerializedName("checkInterCellConnectionsCablesforTightness")
    private String checkInterCellConnectionsCablesforTightness;

    /**
     * The image parts are only stored and returned here. Whoever builds the upload reads them back
     * through their getters.
     */
    @Expose
    @SerializedName("checkLeakagefromBatteryCellsImageM")
    private MultipartBody.Part checkLeakagefromBatteryCellsImageM;

    @Expose
    @SerializedName("powerCableThighnesImageM")
    private MultipartBody.Part powerCableThighnesImageM;

    @Expose
    @SerializedName("powerCableRatingImageM")
    private MultipartBody.Part powerCableRatingImageM;

    @Expose
    @SerializedName("BatteryCapecityImageM")
    private MultipartBody.Part BatteryCapecityImageM;

    @Expose
    @SerializedName("BatteryBankTestDoneImageM")
    private MultipartBody.Part BatteryBankTestDoneImageM;

    @Expose
    @SerializedName("BatteryMakeImageM")
    private MultipartBody.Part BatteryMakeImageM;

    /**
     * Returns an empty string instead of null, so callers can call String methods or show the
     * value without a null check. Five other getters below use the same guard, but
     * getCellConnectionsCables does not.
     */
    public String getBatteryBankMake() {
        if (batteryBankMake == null) {
            return "";
        }
        return batteryBankMake;
    }

    public void setBatteryBankMake(String batteryBankMake) {
        this.batteryBankMake = batteryBankMake;
    }

    /**
     * Fluent form of the setter: it assigns the same field and returns this. For example, new
     * BatteryDetail().withBatteryBankMake(a).withBatteryCells(b) fills two fields in one
     * expression.
     */
    public BatteryDetail withBatteryBankMake(String batteryBankMake) {
        this.batteryBankMake = batteryBankMake;
        return this;
    }

    public String getBatteryBankCapacity() {
        if (batteryBankCapacity == null) {
            return "";
        }
        return batteryBankCapacity;
    }

    public void setBatteryBankCapacity(String batteryBankCapacity) {
        this.batteryBankCapacity = batteryBankCapacity;
    }

    public BatteryDetail withBatteryBankCapacity(String batteryBankCapacity) {
        this.batteryBankCapacity = batteryBankCapacity;
        return this;
    }

    public String getBatteryCells() {
        if (batteryCells == null) {
            return "";
        }
        return batteryCells;
    }

    public void setBatteryCells(String batteryCells) {
        this.batteryCells = batteryCells;
    }

    public BatteryDetail withBatteryCells(String batteryCells) {
        this.batteryCells = batteryCells;
        return this;
    }

    /**
     * Unlike its neighbours, this getter has no null guard. It returns null when the field was
     * never set, so callers must check before using the value.
     */
    public String getCellConnectionsCables() {
        return cellConnectionsCables;
    }

    public void setCellConnectionsCables(String cellConnectionsCables) {
        this.cellConnectionsCables = cellConnectionsCables;
    }

    public BatteryDetail withCellConnectionsCables(String cellConnectionsCables) {
        this.cellConnectionsCables = cellConnectionsCables;
        return this;
    }

    public String getPowerCableRating() {
        if (powerCableRating == null) {
            return "";
        }
        return powerCableRating;
    }

    public void setPowerCableRating(String powerCableRating) {
        this.powerCableRating = powerCableRating;
    }

    public BatteryDetail withPowerCableRating(String powerCableRating) {
        this.powerCableRating = powerCableRating;
        return this;
    }

    public String getBatteryBankDone() {
        if (batteryBankDone == null) {
            return "";
        }
        return batteryBankDone;
    }

    public void setBatteryBankDone(String batteryBankDone) {
        this.batteryBankDone = batteryBankDone;
    }

    public BatteryDetail withBatteryBankDone(String batteryBankDone) {
        this.batteryBankDone = batteryBankDone;
        return this;
    }

    /**
     * Same null-to-empty rule as above: a never-set faultCells reads as "" here, but it is still
     * null inside the object, so Gson sees null when serializing.
     */
    public String getFaultCells() {
        if (faultCells==null){
            return "";
        }
        return faultCells;
    }

    public void setFaultCells(String faultCells) {
        this.faultCells = faultCells;
    }

    public BatteryDetail withFaultCells(String faultCells) {
        this.faultCells = faultCells;
        return this;
    }

    /**
     * The image accessors from here on pass values through unchanged, and a null field is returned
     * as null.
     */
    public String getCheckLeakagefromBatteryCellsImageS() {
        return checkLeakagefromBatteryCellsImageS;
    }

    public void setCheckLeakagefromBatteryCellsImageS(String checkLeakagefromBatteryCellsImageS) {
        this.checkLeakagefromBatteryCellsImageS = checkLeakagefromBatteryCellsImageS;
    }

    public String getPowerCableThighnesImageS() {

        return powerCableThighnesImageS;
    }

    public void setPowerCableThighnesImageS(String powerCableThighnesImageS) {
        this.powerCableThighnesImageS = powerCableThighnesImageS;
    }

    public String getPowerCableRatingImageS() {
        return powerCableRatingImageS;
    }

    public void setPowerCableRatingImageS(String powerCableRatingImageS) {
        this.powerCableRatingImageS = powerCableRatingImageS;
    }

    public MultipartBody.Part getCheckLeakagefromBatteryCellsImageM() {
        return checkLeakagefromBatteryCellsImageM;
    }

    public void setCheckLeakagefromBatteryCellsImageM(MultipartBody.Part checkLeakagefromBatteryCellsImageM) {
        this.checkLeakagefromBatteryCellsImageM = checkLeakagefromBatteryCellsImageM;
    }

    public MultipartBody.Part getPowerCableThighnesImageM() {
        return powerCableThighnesImageM;
    }

    public void setPowerCableThighnesImageM(MultipartBody.Part powerCableThighnesImageM) {
        this.powerCableThighnesImageM = powerCableThighnesImageM;
    }

    public MultipartBody.Part getPowerCableRatingImageM() {
        return powerCableRatingImageM;
    }

    public void setPowerCableRatingImageM(MultipartBody.Part powerCableRatingImageM) {
        this.powerCableRatingImageM = powerCableRatingImageM;
    }

    /**
     * Despite the is prefix, this returns the stored String, not a boolean, and may be null.
     * isCheckInterCellConnectionsCablesforTightness works the same way.
     */
    public String isCheckLeakagefromBatteryCells() {
        return checkLeakagefromBatteryCells;
    }

    public void setCheckLeakagefromBatteryCells(String checkLeakagefromBatteryCells) {
        this.checkLeakagefromBatteryCells = checkLeakagefromBatteryCells;
    }

    public String isCheckInterCellConnectionsCablesforTightness() {
        return checkInterCellConnectionsCablesforTightness;
    }

    public void setCheckInterCellConnectionsCablesforTightness(String checkInterCellConnectionsCablesforTightness) {
        this.checkInterCellConnectionsCablesforTightness = checkInterCellConnectionsCablesforTightness;
    }

    public String getBatteryCapecityImageS() {
        return BatteryCapecityImageS;
    }

    /**
     * The setter parameters start lower-case while these fields start upper-case. The bare
     * assignment therefore targets the field, not the parameter, with no need for this.
     */
    public void setBatteryCapecityImageS(String batteryCapecityImageS) {
        BatteryCapecityImageS = batteryCapecityImageS;
    }

    public MultipartBody.Part getBatteryCapecityImageM() {
        return BatteryCapecityImageM;
    }

    public void setBatteryCapecityImageM(MultipartBody.Part batteryCapecityImageM) {
        BatteryCapecityImageM = batteryCapecityImageM;
    }

    public String getBatteryMakeImageS() {
        return BatteryMakeImageS;
    }

    public void setBatteryMakeImageS(String batteryMakeImageS) {
        BatteryMakeImageS = batteryMakeImageS;
    }

    public MultipartBody.Part getBatteryMakeImageM() {
        return BatteryMakeImageM;
    }

    public void setBatteryMakeImageM(MultipartBody.Part batteryMakeImageM) {
        BatteryMakeImageM = batteryMakeImageM;
    }

    public String getBatteryBAnkBackupTestDoneS() {
        return BatteryBAnkBackupTestDoneS;
    }

    public void setBatteryBAnkBackupTestDoneS(String batteryBAnkBackupTestDoneS) {
        BatteryBAnkBackupTestDoneS = batteryBAnkBackupTestDoneS;
    }

    public MultipartBody.Part getBatteryBankTestDoneImageM() {
        return BatteryBankTestDoneImageM;
    }

    public void setBatteryBankTestDoneImageM(MultipartBody.Part batteryBankTestDoneImageM) {
        BatteryBankTestDoneImageM = batteryBankTestDoneImageM;
    }
}
