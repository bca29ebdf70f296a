/*
 * Holds a flat set of readings and states: ids, pm type, user, token, site, several hour counters,
 * two load values, string states for SPD, contactors, MCBs and automation, a PIU type, and one
 * string per photo under an *_image key. Gson reads and writes the fields directly, so the
 * accessors do not affect JSON. Many getters return "" for a null field, but the id, pm type,
 * user, token, site, hour, total, automation and Total_PIU_Hrs_image getters return the raw value,
 * which may be null. Setters store values unchecked.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PIURequestModel implements Serializable
{

    /**
     * Key casing varies across this class (id, pm_type, User_id, DG_Run_hr, Total_PIU_Hrs). Keys
     * are case-sensitive in JSON, so each must be kept exactly as written.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("pm_type")
    @Expose
    private String pmType;
    /**
     * The key is User_id with a capital U; the field is userId, and Gson uses only the annotation
     * value.
     */
    @SerializedName("User_id")
    @Expose
    private String userId;
    @SerializedName("DG_Run_hr")
    @Expose
    private String dGRunHr;
    @SerializedName("Mains_Hrs")
    @Expose
    private String mainsHrs;
    @SerializedName("BATT_Hrs")
    @Expose
    private String bATTHrs;
    @SerializedName("AUTO_Hrs")
    @Expose
    private String aUTOHrs;
    @SerializedName("MANUAL_Hrs")
    @Expose
    private String mANUALHrs;
    /**
     * The field is named TotalPiuHrs with a capital T and is sent as Total_PIU_Hrs. Its accessors
     * are getTotalPiuHrs and setTotalPiuHrs, and there is no with-method.
     */
    @SerializedName("Total_PIU_Hrs")
    @Expose
    private String TotalPiuHrs;
    /**
     * LCU1_Load and LCU2_Load are kept as strings, so any number format the caller supplies is
     * sent unchanged.
     */
    @SerializedName("LCU1_Load")
    @Expose
    private String lCU1Load;
    @SerializedName("LCU2_Load")
    @Expose
    private String lCU2Load;
    @SerializedName("SPD")
    @Expose
    private String sPD;
    @SerializedName("DG_Contactor")
    @Expose
    private String dGContactor;
    @SerializedName("Mains_Contactor")
    @Expose
    private String mainsContactor;
    @SerializedName("Mains_MCB ")
    @Expose
    private String mainsMCB;
    @SerializedName("DG_MCB")
    @Expose
    private String dGMCB;
    @SerializedName("Automation")
    @Expose
    private String automation;
    @SerializedName("PIU_Type")
    @Expose
    private String PIUType;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * The site_id key is lowercase, unlike most keys in this class.
     */
    @SerializedName("site_id")
    @Expose
    private String siteId;

     //Below this for All Image
    @SerializedName("Total_PIU_image")
    @Expose
    private String Total_PIU_Hrs_image;
    /**
     * The image fields hold strings under *_image keys; where a field name differs from its key,
     * the key is what appears in the JSON.
     */
    @SerializedName("DG_Run_Hr_image")
    @Expose
    private String DG_Run_Hr_image;
    @SerializedName("Mains_Hrs_image")
    @Expose
    private String Mains_Hrs_image;
    @SerializedName("BATT_Hrs_image")
    @Expose
    private String BATT_Hrs_image;
    @SerializedName("AUTO_Hrs_image")
    @Expose
    private String AUTO_Hrs_image;
    @SerializedName("MANUAL_Hrs_image")
    @Expose
    private String MANUAL_Hrs_image;
    @SerializedName("DG_Contactor_image")
    @Expose
    private String DG_Contactor_image;
    @SerializedName("Mains_Contactor_image")
    @Expose
    private String Mains_Contactor_image;
    @SerializedName("DG_MCB_image")
    @Expose
    private String DG_MCB_image;
    /**
     * The field spd_image is sent as SPD_image; its accessors are getSpd_image and setSpd_image.
     */
    @SerializedName("SPD_image")
    @Expose
    private String spd_image;
    /**
     * The field Main_Mcb_image is sent as Mains_MCB_image, so a search for the key will not find
     * the field name.
     */
    @SerializedName("Mains_MCB_image")
    @Expose
    private String Main_Mcb_image;


    /**
     * Pinned so Java deserialization compares against this number rather than a layout-derived
     * one.
     */
    private final static long serialVersionUID = 5787180182345110770L;

    /**
     * Returns the stored value, possibly null; unlike the load and status getters, there is no ""
     * fallback here.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getPmType() {
        return pmType;
    }

    public void setPmType(String pmType) {
        this.pmType = pmType;
    }



    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }



    public String getTotalPiuHrs() {
        return TotalPiuHrs;
    }

    /**
     * The parameter totalPiuHrs differs in case from the field TotalPiuHrs, so the bare assignment
     * reaches the field without this.
     */
    public void setTotalPiuHrs(String totalPiuHrs) {
        TotalPiuHrs = totalPiuHrs;
    }




    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Only some fields have with-methods (userId, the hour counters, LCU1 load, SPD, contactors,
     * MCBs, automation); the rest must be set with setters.
     */
    public PIURequestModel withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getDGRunHr() {
        return dGRunHr;
    }

    public void setDGRunHr(String dGRunHr) {
        this.dGRunHr = dGRunHr;
    }

    public PIURequestModel withDGRunHr(String dGRunHr) {
        this.dGRunHr = dGRunHr;
        return this;
    }

    public String getMainsHrs() {
        return mainsHrs;
    }

    public void setMainsHrs(String mainsHrs) {
        this.mainsHrs = mainsHrs;
    }

    public PIURequestModel withMainsHrs(String mainsHrs) {
        this.mainsHrs = mainsHrs;
        return this;
    }

    public String getBATTHrs() {
        return bATTHrs;
    }

    public void setBATTHrs(String bATTHrs) {
        this.bATTHrs = bATTHrs;
    }

    public PIURequestModel withBATTHrs(String bATTHrs) {
        this.bATTHrs = bATTHrs;
        return this;
    }

    public String getAUTOHrs() {
        return aUTOHrs;
    }

    public void setAUTOHrs(String aUTOHrs) {
        this.aUTOHrs = aUTOHrs;
    }

    public PIURequestModel withAUTOHrs(String aUTOHrs) {
        this.aUTOHrs = aUTOHrs;
        return this;
    }

    public String getMANUALHrs() {
        return mANUALHrs;
    }

    public void setMANUALHrs(String mANUALHrs) {
        this.mANUALHrs = mANUALHrs;
    }

    public PIURequestModel withMANUALHrs(String mANUALHrs) {
        this.mANUALHrs = mANUALHrs;
        return this;
    }

    /**
     * Returns "" when lCU1Load is null, e.g. an unset load reads as "" here. The field itself
     * stays null, so Gson still omits it from the JSON.
     */
    public String getLCU1Load() {

        if(lCU1Load != null){
            return lCU1Load;
        }else
            return "";

    }

    public void setLCU1Load(String lCU1Load) {
        this.lCU1Load = lCU1Load;
    }

    public PIURequestModel withLCU1Load(String lCU1Load) {
        this.lCU1Load = lCU1Load;
        return this;
    }

    /**
     * Uses a lowercase l in getlCU2Load and setlCU2Load, unlike getLCU1Load. There is no
     * with-method for this field. Null maps to "" as with LCU1.
     */
    public String getlCU2Load() {

        if(lCU2Load != null){
            return lCU2Load;
        }else
            return "";

    }

    public void setlCU2Load(String lCU2Load) {
        this.lCU2Load = lCU2Load;
    }

    /**
     * Same null-to-"" rule as the load getters; the SPD, contactor, MCB, PIU type and most image
     * getters all follow it.
     */
    public String getSPD() {

        if(sPD != null){
            return sPD;
        }else
            return "";

    }

    public void setSPD(String sPD) {
        this.sPD = sPD;
    }

    public PIURequestModel withSPD(String sPD) {
        this.sPD = sPD;
        return this;
    }

    public String getDGContactor() {

        if(dGContactor != null){
            return dGContactor;
        }else
            return "";

    }

    public void setDGContactor(String dGContactor) {
        this.dGContactor = dGContactor;
    }

    public PIURequestModel withDGContactor(String dGContactor) {
        this.dGContactor = dGContactor;
        return this;
    }

    public String getMainsContactor() {

        if(mainsContactor != null){
            return mainsContactor;
        }else
            return "";

    }

    public void setMainsContactor(String mainsContactor) {
        this.mainsContactor = mainsContactor;
    }

    public PIURequestModel withMainsContactor(String mainsContactor) {
        this.mainsContactor = mainsContactor;
        return this;
    }

    /**
     * Reads mainsMCB, the field behind the Mains_MCB key annotation above; a null value reads as
     * "".
     */
    public String getMainsMCB() {

        if(mainsMCB != null){
            return mainsMCB;
        }else
            return "";

    }

    public void setMainsMCB(String mainsMCB) {
        this.mainsMCB = mainsMCB;
    }

    public PIURequestModel withMainsMCB(String mainsMCB) {
        this.mainsMCB = mainsMCB;
        return this;
    }

    public String getDGMCB() {

        if(dGMCB != null){
            return dGMCB;
        }else
            return "";

    }

    public void setDGMCB(String dGMCB) {
        this.dGMCB = dGMCB;
    }

    public PIURequestModel withDGMCB(String dGMCB) {
        this.dGMCB = dGMCB;
        return this;
    }

    /**
     * Returns automation as stored, so null is possible here even though the neighbouring state
     * getters never return null.
     */
    public String getAutomation() {
        return automation;
    }

    public void setAutomation(String automation) {
        this.automation = automation;
    }

    public PIURequestModel withAutomation(String automation) {
        this.automation = automation;
        return this;
    }



    /**
     * Null maps to "". There is no withPIUType, so the type is set only through setPIUType.
     */
    public String getPIUType() {
        if(PIUType != null){
            return PIUType;
        }else
            return "";
    }

    public void setPIUType(String PIUType) {
        this.PIUType = PIUType;
    }

    /**
     * Unlike the other image getters, this one has no "" fallback and returns null when no
     * total-hours image was set.
     */
    public String getTotal_PIU_Hrs_image() {
        return Total_PIU_Hrs_image;
    }

    /**
     * The parameter total_PIU_Hrs_image begins with a lowercase t, so it does not shadow the field
     * and the assignment works without this.
     */
    public void setTotal_PIU_Hrs_image(String total_PIU_Hrs_image) {
        Total_PIU_Hrs_image = total_PIU_Hrs_image;
    }

    /**
     * Returns "" for a missing image, so a caller gets a string even when no photo was attached.
     */
    public String getDG_Run_Hr_image() {
        if(DG_Run_Hr_image != null){
            return DG_Run_Hr_image;
        }else
            return "";
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it the parameter
     * would be assigned to itself and the field would stay null.
     */
    public void setDG_Run_Hr_image(String DG_Run_Hr_image) {
        this.DG_Run_Hr_image = DG_Run_Hr_image;
    }

    public String getMains_Hrs_image() {
        if(Mains_Hrs_image != null){
            return Mains_Hrs_image;
        }else
            return "";
    }

    /**
     * The parameter starts with a lowercase m, so it does not shadow Mains_Hrs_image.
     */
    public void setMains_Hrs_image(String mains_Hrs_image) {
        Mains_Hrs_image = mains_Hrs_image;
    }

    public String getBATT_Hrs_image() {
        if(BATT_Hrs_image != null){
            return BATT_Hrs_image;
        }else
            return "";
    }

    public void setBATT_Hrs_image(String BATT_Hrs_image) {
        this.BATT_Hrs_image = BATT_Hrs_image;
    }

    public String getAUTO_Hrs_image() {
        if(AUTO_Hrs_image != null){
            return AUTO_Hrs_image;
        }else
            return "";
    }

    public void setAUTO_Hrs_image(String AUTO_Hrs_image) {
        this.AUTO_Hrs_image = AUTO_Hrs_image;
    }

    public String getMANUAL_Hrs_image() {
        if(MANUAL_Hrs_image != null){
            return MANUAL_Hrs_image;
        }else
            return "";
    }

    public void setMANUAL_Hrs_image(String MANUAL_Hrs_image) {
        this.MANUAL_Hrs_image = MANUAL_Hrs_image;
    }

    public String getDG_Contactor_image() {
        if(DG_Contactor_image != null){
            return DG_Contactor_image;
        }else
            return "";
    }

    public void setDG_Contactor_image(String DG_Contactor_image) {
        this.DG_Contactor_image = DG_Contactor_image;
    }

    public String getMains_Contactor_image() {
        if(Mains_Contactor_image != null){
            return Mains_Contactor_image;
        }else
            return "";
    }

    public void setMains_Contactor_image(String mains_Contactor_image) {
        Mains_Contactor_image = mains_Contactor_image;
    }

    public String getDG_MCB_image() {
        if(DG_MCB_image != null){
            return DG_MCB_image;
        }else
            return "";
    }

    public void setDG_MCB_image(String DG_MCB_image) {
        this.DG_MCB_image = DG_MCB_image;
    }

    /**
     * A null SPD image reads as "".
     */
    public String getSpd_image() {
        if(spd_image != null){
            return spd_image;
        }else
            return "";
    }

    public void setSpd_image(String spd_image) {
        this.spd_image = spd_image;
    }

    /**
     * The getter follows the field name Main_Mcb_image, not the JSON key Mains_MCB_image; null
     * maps to "".
     */
    public String getMain_Mcb_image() {
        if(Main_Mcb_image != null){
            return Main_Mcb_image;
        }else
            return "";
    }

    /**
     * The lowercase m in the parameter keeps it distinct from the field, so no this. is needed.
     */
    public void setMain_Mcb_image(String main_Mcb_image) {
        Main_Mcb_image = main_Mcb_image;
    }

}
