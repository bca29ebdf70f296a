/*
 * Receives the server's reply to an audit request as Gson maps it from JSON: a status flag, a
 * message, an optional change count and a Result. Result gathers the saved audit sections by name,
 * such as PIU, SMPS, Shelter, Tower and EB_Meter. Each section is typed as a request model class,
 * so answers sent in a section come back in the same shape. Confirm wraps a single confirm string
 * nested inside Result. Any section missing from the JSON stays null, so callers must check each
 * getter before use.
 */
package com.torretra.airtel.model.responceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torretra.airtel.model.requestModel.ACRequestModel;
import com.torretra.airtel.model.requestModel.BatteryBankRequestModel;
import com.torretra.airtel.model.requestModel.BatteryChillerRequestModel;
import com.torretra.airtel.model.requestModel.CivilworkRequestModel;
import com.torretra.airtel.model.requestModel.ConverterRequestModel;
import com.torretra.airtel.model.requestModel.DGRequestModel;
import com.torretra.airtel.model.requestModel.EBTheftRequestModel;
import com.torretra.airtel.model.requestModel.EbMeterTechRequestModel;
import com.torretra.airtel.model.requestModel.ElectricalEarthingRequestModel;
import com.torretra.airtel.model.requestModel.ExternalAlarmNOCRequestModel;
import com.torretra.airtel.model.requestModel.FireExtingusherRequestModel;
import com.torretra.airtel.model.requestModel.InverterRequestModel;
import com.torretra.airtel.model.requestModel.MCURequestModel;
import com.torretra.airtel.model.requestModel.NCURequestModel;
import com.torretra.airtel.model.requestModel.PIURequestModel;
import com.torretra.airtel.model.requestModel.RegisterDocumentRequestModel;
import com.torretra.airtel.model.requestModel.SMPSRequestModel;
import com.torretra.airtel.model.requestModel.ShelterDetailsRequestModel;
import com.torretra.airtel.model.requestModel.SignageboardRequestModel;
import com.torretra.airtel.model.requestModel.TotalSiteLoadRequestModel;
import com.torretra.airtel.model.requestModel.TowerRequestModel;

import java.io.Serializable;

public class BhlAuditResponceModel implements Serializable {


    /**
     * Static, so it plays no part in the JSON; it fixes the Java serialization form of the
     * response.
     */
    private final static long serialVersionUID = -8579910224474911138L;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private Result result;
    /**
     * Boxed Integer so an absent change key can be told apart from 0: it stays null when the reply
     * omits it.
     */
    @SerializedName("change")
    @Expose
    private Integer change;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public BhlAuditResponceModel withStatus(boolean status) {
        this.status = status;
        return this;
    }

    /**
     * Whatever message text the server sent, or null when the key is absent.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BhlAuditResponceModel withMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Null when the reply had no result key or sent it as null; check before reading sections.
     */
    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * May return null; unboxing it into an int without a check throws NullPointerException.
     */
    public Integer getChange() {
        return change;
    }

    public void setChange(Integer change) {
        this.change = change;
    }

    /**
     * Sets result and returns this response for chaining; change has no such form.
     */
    public BhlAuditResponceModel withResult(Result result) {
        this.result = result;
        return this;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing response; Java
     * serialization of a Confirm therefore also writes that response.
     */
    public class Confirm implements Serializable {

        private final static long serialVersionUID = 219661689923961624L;
        @SerializedName("confirm")
        @Expose
        private String confirm;

        public String getConfirm() {
            return confirm;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        /**
         * Sets the string and returns this same Confirm for chaining.
         */
        public Confirm withConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }
    }

    /**
     * Also a non-static inner class holding its enclosing response. Gson reads its fields by
     * annotation key, so their order in the source has no effect on mapping, including the fields
     * declared after their accessors.
     */
    public class Result implements Serializable {

        private final static long serialVersionUID = 8465179835024877516L;
        @SerializedName("id")
        @Expose
        private String mId;
        @SerializedName("user_id")
        @Expose
        private String userId;

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getPmType() {
            return pmType;
        }

        public void setPmType(String pmType) {
            this.pmType = pmType;
        }

        /**
         * Section accessors here and below only get or set a field; none of them copies, validates
         * or creates a missing section.
         */
        public PIURequestModel getpIU() {
            return pIU;
        }

        public void setpIU(PIURequestModel pIU) {
            this.pIU = pIU;
        }

        public SMPSRequestModel.Data getsMPS() {
            return sMPS;
        }

        public void setsMPS(SMPSRequestModel.Data sMPS) {
            this.sMPS = sMPS;
        }

        public DGRequestModel.Data getdG() {
            return dG;
        }

        public void setdG(DGRequestModel.Data dG) {
            this.dG = dG;
        }

        public ACRequestModel.Data getaC() {
            return aC;
        }

        public void setaC(ACRequestModel.Data aC) {
            this.aC = aC;
        }

        public ExternalAlarmNOCRequestModel.Data geteAGNOC() {
            return eAGNOC;
        }

        public void seteAGNOC(ExternalAlarmNOCRequestModel.Data eAGNOC) {
            this.eAGNOC = eAGNOC;
        }

        /**
         * Site and PM type arrive as strings; nothing here converts or checks them.
         */
        @SerializedName("site_id")
        @Expose
        private String siteId;
        @SerializedName("pm_type")
        @Expose
        private String pmType;


        /**
         * Typed as the whole PIURequestModel, unlike every other request model section here, which
         * uses that model's Data. Its JSON must therefore have the full request shape rather than
         * a bare Data.
         */
        @SerializedName("PIU")
        @Expose
        private PIURequestModel pIU;

        @SerializedName("SMPS")
        @Expose
        private SMPSRequestModel.Data sMPS;

        @SerializedName("AC")
        @Expose
        private ACRequestModel.Data aC;

        @SerializedName("DG")
        @Expose
        private DGRequestModel.Data dG;

        @SerializedName("EAG_NOC")
        @Expose
        private ExternalAlarmNOCRequestModel.Data eAGNOC;

        /**
         * Shelter and Tower reuse the nested Data types shown in those request models, so a change
         * to their fields or keys changes what this response accepts here too.
         */
        @SerializedName("Shelter")
        @Expose
        private ShelterDetailsRequestModel.Data shelter;

        @SerializedName("Tower")
        @Expose
        private TowerRequestModel.Data tower;

        /**
         * Each section field below stays null unless the reply contains its exact key. The keys
         * mix case and underscores, and Gson matches case-sensitively, so a mismatch in case
         * silently leaves the field null.
         */
        @SerializedName("Battery_Chiller")
        @Expose
        private BatteryChillerRequestModel.Data batteryChiller;

        @SerializedName("Civil_Work")
        @Expose
        private CivilworkRequestModel.Data civilWork;

        @SerializedName("Electrical_Earthing")
        @Expose
        private ElectricalEarthingRequestModel.Data electricalEarthing;

        @SerializedName("Inverter")
        @Expose
        private InverterRequestModel.Data inverter;

        @SerializedName("Converter")
        @Expose
        private ConverterRequestModel.Data converter;

        @SerializedName("Battery_bank")
        @Expose
        private BatteryBankRequestModel.Data batteryBank;

        /**
         * Java fields nCU, mCU, eBMeter and eBTheft keep a lower-case first letter, so their
         * accessors read getnCU, getmCU, geteBMeter and geteBTheft.
         */
        @SerializedName("NCU")
        @Expose
        private NCURequestModel.Data nCU;

        @SerializedName("MCU")
        @Expose
        private MCURequestModel.Data mCU;

        @SerializedName("Fire_Extingusher")
        @Expose
        private FireExtingusherRequestModel.Data fireExtingusher;

        @SerializedName("Total_Site_Load")
        @Expose
        private TotalSiteLoadRequestModel.Data totalSiteLoad;

        @SerializedName("Signage_Board")
        @Expose
        private SignageboardRequestModel.Data signageBoard;

        @SerializedName("EB_Meter")
        @Expose
        private EbMeterTechRequestModel.Data eBMeter;

        @SerializedName("EB_Theft")
        @Expose
        private EBTheftRequestModel.Data eBTheft;


        /**
         * The key is matched exactly as written, so the JSON must use this spelling for the
         * section to be filled.
         */
        @SerializedName("Resgister_Documents")
        @Expose
        private RegisterDocumentRequestModel.Data resgisterDocuments;

        /**
         * Nested Confirm object under the confirm key; null when the reply has none.
         */
        @SerializedName("confirm")
        @Expose
        private Confirm confirm;

        /**
         * Returns the stored Data instance itself, so edits through it change this Result.
         */
        public ShelterDetailsRequestModel.Data getShelter() {
            return shelter;
        }

        public void setShelter(ShelterDetailsRequestModel.Data shelter) {
            this.shelter = shelter;
        }

        public TowerRequestModel.Data getTower() {
            return tower;
        }

        public void setTower(TowerRequestModel.Data tower) {
            this.tower = tower;
        }

        public CivilworkRequestModel.Data getCivilWork() {
            return civilWork;
        }

        public void setCivilWork(CivilworkRequestModel.Data civilWork) {
            this.civilWork = civilWork;
        }

        public ElectricalEarthingRequestModel.Data getElectricalEarthing() {
            return electricalEarthing;
        }

        public void setElectricalEarthing(ElectricalEarthingRequestModel.Data electricalEarthing) {
            this.electricalEarthing = electricalEarthing;
        }

        public BatteryChillerRequestModel.Data getBatteryChiller() {
            return batteryChiller;
        }

        public void setBatteryChiller(BatteryChillerRequestModel.Data batteryChiller) {
            this.batteryChiller = batteryChiller;
        }

        public ConverterRequestModel.Data getConverter() {
            return converter;
        }

        public void setConverter(ConverterRequestModel.Data converter) {
            this.converter = converter;
        }

        public InverterRequestModel.Data getInverter() {
            return inverter;
        }

        public void setInverter(InverterRequestModel.Data inverter) {
            this.inverter = inverter;
        }

        public MCURequestModel.Data getmCU() {
            return mCU;
        }

        public void setmCU(MCURequestModel.Data mCU) {
            this.mCU = mCU;
        }

        public NCURequestModel.Data getnCU() {
            return nCU;
        }

        public void setnCU(NCURequestModel.Data nCU) {
            this.nCU = nCU;
        }

        public BatteryBankRequestModel.Data getBatteryBank() {
            return batteryBank;
        }

        public void setBatteryBank(BatteryBankRequestModel.Data batteryBank) {
            this.batteryBank = batteryBank;
        }

        public FireExtingusherRequestModel.Data getFireExtingusher() {
            return fireExtingusher;
        }

        public void setFireExtingusher(FireExtingusherRequestModel.Data fireExtingusher) {
            this.fireExtingusher = fireExtingusher;
        }

        public TotalSiteLoadRequestModel.Data getTotalSiteLoad() {
            return totalSiteLoad;
        }

        public void setTotalSiteLoad(TotalSiteLoadRequestModel.Data totalSiteLoad) {
            this.totalSiteLoad = totalSiteLoad;
        }

        public SignageboardRequestModel.Data getSignageBoard() {
            return signageBoard;
        }

        public void setSignageBoard(SignageboardRequestModel.Data signageBoard) {
            this.signageBoard = signageBoard;
        }

        public EbMeterTechRequestModel.Data geteBMeter() {
            return eBMeter;
        }

        public void seteBMeter(EbMeterTechRequestModel.Data eBMeter) {
            this.eBMeter = eBMeter;
        }

        public EBTheftRequestModel.Data geteBTheft() {
            return eBTheft;
        }

        public void seteBTheft(EBTheftRequestModel.Data eBTheft) {
            this.eBTheft = eBTheft;
        }

        public RegisterDocumentRequestModel.Data getResgisterDocuments() {
            return resgisterDocuments;
        }

        public void setResgisterDocuments(RegisterDocumentRequestModel.Data resgisterDocuments) {
            this.resgisterDocuments = resgisterDocuments;
        }

        public Confirm getConfirm() {
            return confirm;
        }

        public void setConfirm(Confirm confirm) {
            this.confirm = confirm;
        }
    }

}
