/*
 * Runs a site maintenance checklist screen of 21 collapsible sections, each backed by a section
 * object bound to its own LinearLayout. onCreate binds the views, reads the site id from
 * AppPreferences and the "pm_type" intent extra, and calls pmSite. pmSite's callback builds every
 * section in setAllVeiw and stores the record id in mId. Card taps expand one section at a time
 * and, except for PIU, stay blocked while mId is empty. Camera results return through
 * onActivityResult and are routed by request code to the section that holds the image path.
 * Submitting needs the confirm checkbox ticked and all 21 public fill flags true; it posts a
 * confirmation built from mId and, on success, resets the screen and finishes.
 */
package com.torretra.airtel.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.torretra.airtel.R;
import com.torretra.airtel.adapter.ViewAcAdapter;
import com.torretra.airtel.adapter.ViewBatteryAdapter;
import com.torretra.airtel.adapter.ViewDGAdapter;
import com.torretra.airtel.adapter.ViewMcuAdapter;
import com.torretra.airtel.adapter.ViewSMPSAdapter;
import com.torretra.airtel.adapter.ViewShelterAdapter;
import com.torretra.airtel.model.requestModel.ConfirmRequestModel;
import com.torretra.airtel.model.requestModel.GetSiteDataRequestModel;
import com.torretra.airtel.model.responceModel.BhlAuditResponceModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.network.ServiceGenerator;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.utility.PermissionUtils;
import com.torretra.airtel.utility.Utils;
import com.torretra.airtel.view.ViewClass.BatteryChiller;
import com.torretra.airtel.view.ViewClass.CivilWork;
import com.torretra.airtel.view.ViewClass.ElectricalEarthing;
import com.torretra.airtel.view.ViewClass.ExternalAlarmNOC;
import com.torretra.airtel.view.ViewClass.Shelter;
import com.torretra.airtel.view.ViewClass.Tower;
import com.torretra.airtel.view.ViewClass.ViewAc;
import com.torretra.airtel.view.ViewClass.ViewBattery;
import com.torretra.airtel.view.ViewClass.ViewConverter;
import com.torretra.airtel.view.ViewClass.ViewDG;
import com.torretra.airtel.view.ViewClass.ViewEBTheft;
import com.torretra.airtel.view.ViewClass.ViewEbMeterTech;
import com.torretra.airtel.view.ViewClass.ViewFireExtingusher;
import com.torretra.airtel.view.ViewClass.ViewInverter;
import com.torretra.airtel.view.ViewClass.ViewMCU;
import com.torretra.airtel.view.ViewClass.ViewNCU;
import com.torretra.airtel.view.ViewClass.ViewPiu;
import com.torretra.airtel.view.ViewClass.ViewResgisterDocuments;
import com.torretra.airtel.view.ViewClass.ViewSMPS;
import com.torretra.airtel.view.ViewClass.ViewSignAgeBoard;
import com.torretra.airtel.view.ViewClass.ViewTotalSiteLoad;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener, so one onClick switch serves the 21 cards and the submit label.
 * The confirm checkbox is registered too, but no case matches its id. The activity passes itself
 * to each section constructor. Its cards, arrows, headers, fill flags, mId and submitTv are
 * public, so code holding a reference to it can read or change them directly.
 */
public class PMTechnicianActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Expandable bodies of the 21 sections, in the same order as the cards, arrows and headers
     * below. setVisibilityCard hides them all and onClick shows one. setAllVeiw hands each to the
     * matching section constructor as the layout that section works in.
     */
    private LinearLayout layout_pm_techician_piu_header,
            layout_pm_technician_battery_bank_header,
            layout_pm_techician_smps_header,
            layout_pm_techician_ac_header,
            layout_pm_technician_dg_header,
            layout_pm_technician_external_alarm_generated_in_noc_header,
            layout_pm_technician_shelter_header,
            layout_pm_technician_tower_header,
            layout_pm_technician_civil_work_header,
            layout_pm_technician_electrical_earthing_header,
            layout_pm_techician_battery_chiller_header,
            layout_pm_technician_converter_header,
            layout_pm_techician_inverter_header,
            layout_pm_techician_MCU_header,
            layout_pm_techician_NCU_header,
            layout_pm_techician_fIREEXTINGUSHER_header,
            layout_pm_techician_totalSiteLoad_header,
            layout_pm_techician_signageboard_header,
            layout_pm_technicician_eb_meter,
            layout_pm_technician_register_document_header,
            layout_pm_technicician_eb_theft;


    /**
     * Tappable section headers whose view ids select the onClick case. setBg paints one
     * colorPrimary when its section arrives with data and the pm type is "1". reSetBg turns all of
     * them white and sets each clickable again.
     */
    public RelativeLayout piuCard,
            batteryBankCard,
            smpsCard,
            acCard,
            dgCard,
            alarmGeneratedInCard,
            shelterCard,
            towerCard,
            civilWorkCard,
            electricalEarthingCard,
            batteryChillerCard,
            converterCard,
            inverterCard,
            MCUCard,
            NCUCard,
            fireExtingusherCard,
            totalSiteLoadCard,
            signageboardCard,
            eBMeterCard,
            eBTheftCard,
            resgisterDocumentsCard;
    /**
     * Expand indicators: rotation 180 marks the open section and 0 a closed one. setBg swaps the
     * image to ic_correct_invite. Any tap on the matching card puts down_arow back before the
     * section toggles, so the tick does not survive a tap.
     */
    public ImageView piuArrow,
            batteryBankArrow,
            smpsArrow,
            AcArrow,
            DgArrow,
            AlarmGeneratedInArrow,
            shelterArrow,
            towerArrow,
            civilWorkArrow,
            electricalEarthingArrow,
            batteryChillerArrow,
            converterArrow,
            inverterArrow,
            mcuArrow,
            ncuArrow,
            fIREEXTINGUSHERArrow,
            totalSiteLoadArrow,
            signageboardArrow,
            eBMeterArrow,
            eBTheftArrow,
            resgisterDocumentsArrow;


    private LinearLayout addPIULy;
    /**
     * Request code for the camera permission prompt raised in onResume. onRequestPermissionsResult
     * compares against it and ignores any other permission result.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 14102;
    /**
     * Shared by pmSite and saveConfirm. Each call shows it when its request is queued, and each
     * branch of both Retrofit callbacks dismisses it, so a finished call does not leave it on
     * screen.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Assigned inside initializationViews rather than at declaration, so anything in onCreate that
     * reads preferences has to run after that call.
     */
    private AppPreferences mAppPreferences;
    private NestedScrollView mScrollView;
    /**
     * Site id read from the "site_id_show" preference. It is sent in the load request and is also
     * handed to the PIU section's constructors.
     */
    private String mSiteId;
    /**
     * Raw "pm_type" extra, possibly null. "2" selects the bhl_audit title, a status "1" load and
     * the saveAduitConfirm endpoint. "1" turns on setBg highlighting for sections that arrive with
     * data. Any other value, null included, takes the technician path without highlighting.
     */
    private String mPmType;
    /**
     * Header labels beside each card. setBg turns one white; reSetBg returns all of them to
     * colorAccent.
     */
    public TextView headerPIU,
            headerBatteryBank,
            headerSmps,
            headerAc,
            headerDg,
            headerAlarmGeneratedIn,
            headerShelter,
            headerTower,
            headerCivilWork,
            headerElectricalEarthing,
            headerBatteryChiller,
            headerConverter,
            headerInverter,
            headerMCU,
            headerNCU,
            headerFireExtingusher,
            headerTotalSiteLoad,
            headerSignageboard,
            headerEBMeter,
            headerEBTheft,
            headerResgisterDocuments;
    /**
     * Screen title, set in onCreate from bhl_audit or title_activity_pm_technician depending on
     * mPmType.
     */
    private TextView activityTitle;
    /**
     * Submit label. initializationViews leaves it disabled and not clickable, and only the
     * checkbox listener changes that, so onClick's submit case cannot run before the box is
     * ticked.
     */
    public TextView submitTv;

    /**
     * Confirm box whose checked state drives submitTv's enabled and clickable states through the
     * listener set in clickListenersInitialization.
     */
    private CheckBox confirmCheckBox;


    //boolean values

    public boolean isPiuCardFilled = false,
            isBatteryBankCardFilled = false,
            isSmpsCardFilled = false,
            isAcCardFilled = false,
            isDgCardFilled = false,
            isAlarmGeneratedInCardFilled = false,
            isShelterCardFilled = false,
            isTowerCardFilled = false,
            isCivilWorkCardFilled = false,
            isElectricalEarthingCardFilled = false,
            isBatteryChillerCardFilled = false,
            isConverterCardFilled = false,
            isInverterCardFilled = false,
            isMCUCardFilled = false,
            isNCUCardFilled = false,
            isFireExtingusherCardFilled = false,
            isTotalSiteLoadCardFilled = false,
            isSignageboardCardFilled = false,
            isEBMeterCardFilled = false,
            isEBTheftCardFilled = false,
            isResgisterDocumentsCardFilled = false;
    /**
     * Record id returned by the load call, or "" until it arrives. The 20 non-PIU cards check its
     * length before opening, and the submit case sends it as the confirmation id. Within this
     * class it is set only in pmSite's success branch, and only when the result carries a non-null
     * id.
     */
    public String mId = "";
    BhlAuditResponceModel bhlAuditResponceModel=new BhlAuditResponceModel();


    /**
     * Marks a section as prefilled. It first collapses every section and resets all arrow
     * rotations through setVisibilityCard. It then paints the card colorPrimary, swaps the arrow
     * for ic_correct_invite, turns the header white and focuses the card. setAllVeiw calls it once
     * per section that has data when mPmType is "1". With several such sections, focus is
     * requested last on the last section painted in setAllVeiw's order; if EB Theft has data, that
     * is EB Theft.
     */
    public void setBg(RelativeLayout cardName,ImageView arrowRotate,TextView headerName) {
        // Collapsing first means any section opened before this call is closed again, and repeated
        // calls during setAllVeiw leave no section open.
        setVisibilityCard();
        cardName.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        arrowRotate.setImageDrawable(getResources().getDrawable(R.drawable.ic_correct_invite));
        headerName.setTextColor(getResources().getColor(R.color.colorWhite));
        cardName.setFocusable(true);
        cardName.setFocusableInTouchMode(true);
        // The card is made focusable, including in touch mode, before requestFocus; without this a
        // plain layout would not take focus while the screen is in touch mode.
        cardName.requestFocus();

    }

    /**
     * Section objects, one per card, all null until setAllVeiw runs after a successful load.
     * onActivityResult dereferences them inside try blocks, so an early camera result is caught
     * and dropped. EnableDisableRV dereferences viewBattery without a catch. Each setAllVeiw call
     * replaces all of them with fresh instances.
     */
    BatteryChiller batteryChiller;
    ViewPiu viewPiu;
    ElectricalEarthing electricalEarthing;
    ViewBattery viewBattery;
    Shelter shelter;
    Tower tower;
    CivilWork civilWork;
    ViewInverter viewInverter;
    ViewConverter viewConverter;
    ViewNCU viewNCU;
    ViewMCU viewMCU;
    ViewFireExtingusher viewFireExtingusher;
    ViewSMPS viewSMPS;
    ViewAc viewAc;
    ViewDG viewDG;
    ViewTotalSiteLoad viewTotalSiteLoad;
    ViewSignAgeBoard viewSignAgeBoard;
    ViewEbMeterTech viewEbMeterTech;
    ViewEBTheft viewEBTheft;
    ViewResgisterDocuments viewResgisterDocuments;
    ExternalAlarmNOC externalAlarmNOC;

    /**
     * Sets up the screen and starts the load: views and preferences first, then the fill flags and
     * listeners, then the site id and pm type, and finally pmSite if Utils.isNetworkConnected
     * allows it. Without a connection no request is made, so setAllVeiw does not run and mId stays
     * "". In that state only the PIU card toggles; the other cards show the fill-PIU toast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pmtechnician);
        // Created before any network call, because pmSite shows this dialog at its first step.
        mProgressDialog = Utils.getProgressDialog(this);
        initializationViews();
        setAllCardBlank();
        clickListenersInitialization();
        // Must follow initializationViews, which is where mAppPreferences is assigned; moving it
        // earlier would dereference a null field.
        mSiteId = mAppPreferences.getStringValue("site_id_show");
        mPmType = getIntent().getStringExtra("pm_type");

        // Null-safe test: a missing extra skips to the else branch. Example: pm_type "2" sends
        // status "1" with no user id, while pm_type "1" or null sends status "0" with the user id.
        if (mPmType != null && mPmType.equalsIgnoreCase("2")) {

            activityTitle.setText(getResources().getString(R.string.bhl_audit));

            if (Utils.isNetworkConnected(this, true)) {
                GetSiteDataRequestModel getSiteDataRequestModel = new GetSiteDataRequestModel();
                getSiteDataRequestModel.setSiteId(mSiteId);
                // Status "1" makes pmSite call the pmSite endpoint. It also lets the callback
                // reach its finish-on-error branch, which compares this same status.
                getSiteDataRequestModel.setStatus("1");
                pmSite(getSiteDataRequestModel);
            }
        } else {
            activityTitle.setText(getResources().getString(R.string.title_activity_pm_technician));
            if (Utils.isNetworkConnected(this, true)) {

                GetSiteDataRequestModel getSiteDataRequestModel = new GetSiteDataRequestModel();
                getSiteDataRequestModel.setSiteId(mSiteId);
                // The stored int user id becomes a string by concatenation; for example, 42
                // becomes "42".
                getSiteDataRequestModel.setUserId(mAppPreferences.getIntValue("user_id_send") + "");
                // Status "0" is a marker only: pmSite clears it to null before sending and calls
                // pmSiteData instead.
                getSiteDataRequestModel.setStatus("0");
                pmSite(getSiteDataRequestModel);
            }

        }


    }

    /**
     * Builds the 21 section objects from a successful load, one block per section in a fixed
     * order. With data present, the constructor gets that section's model; otherwise a shorter
     * constructor builds an empty section. Both branches call initializationViews right after
     * construction. A null getResult() sends every block to its empty branch. Highlighting through
     * setBg happens only when mPmType is "1" and the section had data, so an audit load ("2")
     * builds the sections without painting any card.
     */
    private void setAllVeiw(BhlAuditResponceModel siteData) {

        if (siteData.getResult() != null && siteData.getResult().getpIU() != null) {
            // PIU alone receives the site id and the user id string as well as the pm type, in
            // both its data and empty constructors.
            this.viewPiu = new ViewPiu(this.layout_pm_techician_piu_header, this, mSiteId, mPmType, mAppPreferences.getIntValue("user_id_send") + "", siteData.getResult().getpIU());
            // Each call of setAllVeiw replaces viewPiu with a new instance bound to the same
            // layout. Paths stored on the old instance are no longer read by onActivityResult.
            viewPiu.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(piuCard, piuArrow, headerPIU);
            }
        } else {
            // The empty PIU section still receives the site id, pm type and user id. The other
            // empty sections get the layout, the activity and the pm type.
            this.viewPiu = new ViewPiu(this.layout_pm_techician_piu_header, this, mSiteId, mPmType, mAppPreferences.getIntValue("user_id_send") + "");
            viewPiu.initializationViews();
        }
        if (siteData.getResult() != null && siteData.getResult().getBatteryBank() != null) {
            // ViewBattery and ViewSMPS are the two sections whose initializationViews takes the
            // section object itself as argument; the other sections call it with none.
            this.viewBattery = new ViewBattery(this.layout_pm_technician_battery_bank_header, this, mPmType, siteData.getResult().getBatteryBank(), mPmType);
            viewBattery.initializationViews(viewBattery);
            // Because setBg collapses every section before painting, every section body is hidden
            // after this method has highlighted at least one card.
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(batteryBankCard, batteryBankArrow, headerBatteryBank);
            }
        } else {

            this.viewBattery = new ViewBattery(this.layout_pm_technician_battery_bank_header, this, mPmType);
            viewBattery.initializationViews(viewBattery);

        }
        if (siteData.getResult() != null && siteData.getResult().getsMPS() != null) {
            // SMPS image paths used later in onActivityResult are read through static
            // ViewSMPSAdapter getters, not from this object; only the resulting bitmaps are passed
            // to it.
            this.viewSMPS = new ViewSMPS(this.layout_pm_techician_smps_header, this, siteData.getResult().getsMPS(), mPmType);
            viewSMPS.initializationViews(viewSMPS);
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(smpsCard, smpsArrow, headerSmps);
            }
        } else {

            this.viewSMPS = new ViewSMPS(this.layout_pm_techician_smps_header, this, mPmType);
            viewSMPS.initializationViews(viewSMPS);

        }
        if (siteData.getResult() != null && siteData.getResult().getaC() != null) {
            this.viewAc = new ViewAc(this.layout_pm_techician_ac_header, this, siteData.getResult().getaC(), mPmType);
            viewAc.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(acCard, AcArrow, headerAc);
            }
        } else {
            this.viewAc = new ViewAc(this.layout_pm_techician_ac_header, this, mPmType);
            viewAc.initializationViews();
        }

        if (siteData.getResult() != null && siteData.getResult().getdG() != null) {
            this.viewDG = new ViewDG(this.layout_pm_technician_dg_header, this, siteData.getResult().getdG(), mPmType);
            viewDG.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(dgCard, DgArrow, headerDg);
            }
        } else {
            this.viewDG = new ViewDG(this.layout_pm_technician_dg_header, this, mPmType);
            viewDG.initializationViews();
        }

        // The external alarm block reads geteAGNOC(), builds ExternalAlarmNOC and highlights
        // alarmGeneratedInCard; the names differ, but these three belong together.
        if (siteData.getResult() != null && siteData.getResult().geteAGNOC() != null) {
            this.externalAlarmNOC = new ExternalAlarmNOC(this.layout_pm_technician_external_alarm_generated_in_noc_header, this, siteData.getResult().geteAGNOC(), mPmType);
            externalAlarmNOC.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(alarmGeneratedInCard, AlarmGeneratedInArrow, headerAlarmGeneratedIn);
            }
        } else {
            this.externalAlarmNOC = new ExternalAlarmNOC(this.layout_pm_technician_external_alarm_generated_in_noc_header, this, mPmType);
            externalAlarmNOC.initializationViews();
        }

        // Shelter image paths used in onActivityResult are static fields of ViewShelterAdapter,
        // not fields of the shelter object built here.
        if (siteData.getResult() != null && siteData.getResult().getShelter() != null) {
            this.shelter = new Shelter(this.layout_pm_technician_shelter_header, this, siteData.getResult().getShelter(), mPmType);
            shelter.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(shelterCard, shelterArrow, headerShelter);
            }
        } else {
            this.shelter = new Shelter(this.layout_pm_technician_shelter_header, this, mPmType);
            shelter.initializationViews();
        }

        // Tower's image paths are instance fields read from this object in onActivityResult.
        // Replacing the object here drops any path stored on the previous instance.
        if (siteData.getResult() != null && siteData.getResult().getTower() != null) {
            this.tower = new Tower(this.layout_pm_technician_tower_header, this, siteData.getResult().getTower(), mPmType);
            tower.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(towerCard, towerArrow, headerTower);
            }
        } else {
            this.tower = new Tower(this.layout_pm_technician_tower_header, this, mPmType);
            tower.initializationViews();
        }

        if (siteData.getResult() != null && siteData.getResult().getCivilWork() != null) {
            this.civilWork = new CivilWork(this.layout_pm_technician_civil_work_header, this, siteData.getResult().getCivilWork(), mPmType);
            civilWork.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(civilWorkCard, civilWorkArrow, headerCivilWork);
            }
        } else {
            this.civilWork = new CivilWork(this.layout_pm_technician_civil_work_header, this, mPmType);
            civilWork.initializationViews();
        }

        if (siteData.getResult() != null && siteData.getResult().getElectricalEarthing() != null) {
            this.electricalEarthing = new ElectricalEarthing(this.layout_pm_technician_electrical_earthing_header, this, siteData.getResult().getElectricalEarthing(), mPmType);
            electricalEarthing.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(electricalEarthingCard, electricalEarthingArrow, headerElectricalEarthing);
            }
        } else {
            this.electricalEarthing = new ElectricalEarthing(this.layout_pm_technician_electrical_earthing_header, this, mPmType);
            electricalEarthing.initializationViews();
        }

        if (siteData.getResult() != null && siteData.getResult().getBatteryChiller() != null) {
            this.batteryChiller = new BatteryChiller(this.layout_pm_techician_battery_chiller_header, this, siteData.getResult().getBatteryChiller(), mPmType);
            batteryChiller.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(batteryChillerCard, batteryChillerArrow, headerBatteryChiller);
            }
        } else {
            this.batteryChiller = new BatteryChiller(this.layout_pm_techician_battery_chiller_header, this, mPmType);
            batteryChiller.initializationViews();
        }

        if (siteData.getResult() != null && siteData.getResult().getConverter() != null) {
            this.viewConverter = new ViewConverter(this.layout_pm_technician_converter_header, this, siteData.getResult().getConverter(), mPmType);
            viewConverter.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(converterCard, converterArrow, headerConverter);
            }
        } else {
            this.viewConverter = new ViewConverter(this.layout_pm_technician_converter_header, this, mPmType);
            viewConverter.initializationViews();
        }

        if (siteData.getResult() != null && siteData.getResult().getInverter() != null) {
            this.viewInverter = new ViewInverter(this.layout_pm_techician_inverter_header, this, siteData.getResult().getInverter(), mPmType);
            viewInverter.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(inverterCard, inverterArrow, headerInverter);
            }
        } else {
            this.viewInverter = new ViewInverter(this.layout_pm_techician_inverter_header, this, mPmType);
            viewInverter.initializationViews();
        }

        // The MCU camera path is read through a static ViewMcuAdapter getter in onActivityResult,
        // while the bitmap is delivered to this viewMCU.
        if (siteData.getResult() != null && siteData.getResult().getmCU() != null) {
            this.viewMCU = new ViewMCU(this.layout_pm_techician_MCU_header, this, siteData.getResult().getmCU(), mPmType);
            viewMCU.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(MCUCard, mcuArrow, headerMCU);
            }
        } else {
            this.viewMCU = new ViewMCU(this.layout_pm_techician_MCU_header, this, mPmType);
            viewMCU.initializationViews();
        }

        if (siteData.getResult() != null && siteData.getResult().getnCU() != null) {
            this.viewNCU = new ViewNCU(this.layout_pm_techician_NCU_header, this, siteData.getResult().getnCU(), mPmType);
            viewNCU.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(NCUCard, ncuArrow, headerNCU);
            }
        } else {
            this.viewNCU = new ViewNCU(this.layout_pm_techician_NCU_header, this, mPmType);
            viewNCU.initializationViews();
        }

        if (siteData.getResult() != null && siteData.getResult().getFireExtingusher() != null) {
            this.viewFireExtingusher = new ViewFireExtingusher(this.layout_pm_techician_fIREEXTINGUSHER_header, this, siteData.getResult().getFireExtingusher(), mPmType);
            viewFireExtingusher.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(fireExtingusherCard, fIREEXTINGUSHERArrow, headerFireExtingusher);
            }
        } else {
            this.viewFireExtingusher = new ViewFireExtingusher(this.layout_pm_techician_fIREEXTINGUSHER_header, this, mPmType);
            viewFireExtingusher.initializationViews();
        }

        // The total site load object holds the path of the single camera request routed to it in
        // onActivityResult.
        if (siteData.getResult() != null && siteData.getResult().getTotalSiteLoad() != null) {
            this.viewTotalSiteLoad = new ViewTotalSiteLoad(this.layout_pm_techician_totalSiteLoad_header, this, siteData.getResult().getTotalSiteLoad(), mPmType);
            viewTotalSiteLoad.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(totalSiteLoadCard, totalSiteLoadArrow, headerTotalSiteLoad);
            }
        } else {
            this.viewTotalSiteLoad = new ViewTotalSiteLoad(this.layout_pm_techician_totalSiteLoad_header, this, mPmType);
            viewTotalSiteLoad.initializationViews();
        }

        if (siteData.getResult() != null && siteData.getResult().getSignageBoard() != null) {
            this.viewSignAgeBoard = new ViewSignAgeBoard(this.layout_pm_techician_signageboard_header, this, siteData.getResult().getSignageBoard(), mPmType);
            viewSignAgeBoard.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(signageboardCard, signageboardArrow, headerSignageboard);
            }
        } else {
            this.viewSignAgeBoard = new ViewSignAgeBoard(this.layout_pm_techician_signageboard_header, this, mPmType);
            viewSignAgeBoard.initializationViews();
        }

        // The EB meter block uses ViewEbMeterTech with layout_pm_technicician_eb_meter and
        // eBMeterCard; this object holds four image paths read in onActivityResult.
        if (siteData.getResult() != null && siteData.getResult().geteBMeter() != null) {
            this.viewEbMeterTech = new ViewEbMeterTech(this.layout_pm_technicician_eb_meter, this, siteData.getResult().geteBMeter(), mPmType);
            viewEbMeterTech.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(eBMeterCard, eBMeterArrow, headerEBMeter);
            }
        } else {
            this.viewEbMeterTech = new ViewEbMeterTech(this.layout_pm_technicician_eb_meter, this, mPmType);
            viewEbMeterTech.initializationViews();
        }

        // Register documents is built before EB theft here, the reverse of their order in the
        // field lists and in setVisibilityCard. Only the setBg focus order depends on it.
        if (siteData.getResult() != null && siteData.getResult().getResgisterDocuments() != null) {
            this.viewResgisterDocuments = new ViewResgisterDocuments(this.layout_pm_technician_register_document_header, this, siteData.getResult().getResgisterDocuments(), mPmType);
            viewResgisterDocuments.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(resgisterDocumentsCard, resgisterDocumentsArrow, headerResgisterDocuments);
            }
        } else {
            this.viewResgisterDocuments = new ViewResgisterDocuments(this.layout_pm_technician_register_document_header, this, mPmType);
            viewResgisterDocuments.initializationViews();
        }

        // Last block, so with pm type "1" and EB theft data present, this setBg call is the last
        // one to request focus.
        if (siteData.getResult() != null && siteData.getResult().geteBTheft() != null) {
            this.viewEBTheft = new ViewEBTheft(this.layout_pm_technicician_eb_theft, this, siteData.getResult().geteBTheft(), mPmType);
            viewEBTheft.initializationViews();
            if ("1".equalsIgnoreCase(mPmType)) {
                setBg(eBTheftCard, eBTheftArrow, headerEBTheft);
            }
        } else {
            this.viewEBTheft = new ViewEBTheft(this.layout_pm_technicician_eb_theft, this, mPmType);
            viewEBTheft.initializationViews();
        }


    }

    /**
     * Binds every view field, wires the back icon, creates mAppPreferences and leaves submitTv
     * disabled. It has to run before clickListenersInitialization, setVisibilityCard, setBg or any
     * section construction, all of which dereference these fields.
     */
    private void initializationViews() {

        activityTitle = (TextView) findViewById(R.id.activityTitle);
        // The back icon finishes with the right_to_left exit animation, the same exit used by
        // onBackPressed and by Cancel in the settings dialog.
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PMTechnicianActivity.this.finish();
                PMTechnicianActivity.this.overridePendingTransition(0, R.anim.right_to_left);
            }
        });
        mScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        mAppPreferences = AppPreferences.getPrefs(this);
        layout_pm_techician_piu_header = (LinearLayout) findViewById(R.id.layout_pm_techician_piu_header);
        layout_pm_technician_battery_bank_header = (LinearLayout) findViewById(R.id.layout_pm_technician_battery_bank_header);
        layout_pm_techician_smps_header = (LinearLayout) findViewById(R.id.layout_pm_techician_smps_header);
        layout_pm_techician_ac_header = (LinearLayout) findViewById(R.id.layout_pm_techician_ac_header);
        layout_pm_technician_dg_header = (LinearLayout) findViewById(R.id.layout_pm_technician_dg_header);
        layout_pm_technician_external_alarm_generated_in_noc_header = (LinearLayout) findViewById(R.id.layout_pm_technician_external_alarm_generated_in_noc_header);
        layout_pm_technician_shelter_header = (LinearLayout) findViewById(R.id.layout_pm_technician_shelter_header);
        layout_pm_technician_tower_header = (LinearLayout) findViewById(R.id.layout_pm_technician_tower_header);
        layout_pm_technician_civil_work_header = (LinearLayout) findViewById(R.id.layout_pm_technician_civil_work_header);
        layout_pm_technician_electrical_earthing_header = (LinearLayout) findViewById(R.id.layout_pm_technician_electrical_earthing_header);
        layout_pm_techician_battery_chiller_header = (LinearLayout) findViewById(R.id.layout_pm_techician_battery_chiller_header);
        // The id looked up here is spelled layout_pm_techician_converter_header, unlike the
        // field's technician. The lookup and the layout XML id must keep the same spelling.
        layout_pm_technician_converter_header = (LinearLayout) findViewById(R.id.layout_pm_techician_converter_header);
        layout_pm_techician_inverter_header = (LinearLayout) findViewById(R.id.layout_pm_techician_inverter_header);
        layout_pm_techician_MCU_header = (LinearLayout) findViewById(R.id.layout_pm_techician_MCU_header);
        layout_pm_techician_NCU_header = (LinearLayout) findViewById(R.id.layout_pm_techician_NCU_header);
        layout_pm_techician_fIREEXTINGUSHER_header = (LinearLayout) findViewById(R.id.layout_pm_techician_fIREEXTINGUSHER_header);
        layout_pm_techician_totalSiteLoad_header = (LinearLayout) findViewById(R.id.layout_pm_techician_totalSiteLoad_header);
        layout_pm_techician_signageboard_header = (LinearLayout) findViewById(R.id.layout_pm_techician_signageboard_header);
        layout_pm_technicician_eb_meter = (LinearLayout) findViewById(R.id.layout_pm_technicician_eb_meter);
        layout_pm_technician_register_document_header = (LinearLayout) findViewById(R.id.layout_pm_technician_register_document_header);
        layout_pm_technicician_eb_theft = (LinearLayout) findViewById(R.id.layout_pm_technicician_eb_theft);


        addPIULy = (LinearLayout) findViewById(R.id.addPIULy);

        // Cards
        piuCard = (RelativeLayout) findViewById(R.id.piuCardRel);
        // The PIU and battery bank cards use ids ending in Rel, and onClick's first two case
        // labels use those same ids, so a rename has to change both places.
        batteryBankCard = (RelativeLayout) findViewById(R.id.batteryBankCardRel);
        smpsCard = (RelativeLayout) findViewById(R.id.smpsCard);
        acCard = (RelativeLayout) findViewById(R.id.acCard);
        dgCard = (RelativeLayout) findViewById(R.id.dgCard);
        alarmGeneratedInCard = (RelativeLayout) findViewById(R.id.alarmGeneratedInCard);
        shelterCard = (RelativeLayout) findViewById(R.id.shelterCard);
        towerCard = (RelativeLayout) findViewById(R.id.towerCard);
        civilWorkCard = (RelativeLayout) findViewById(R.id.civilWorkCard);
        electricalEarthingCard = (RelativeLayout) findViewById(R.id.electricalEarthingCard);
        batteryChillerCard = (RelativeLayout) findViewById(R.id.batteryChillerCard);
        converterCard = (RelativeLayout) findViewById(R.id.converterCard);
        inverterCard = (RelativeLayout) findViewById(R.id.inverterCard);
        MCUCard = (RelativeLayout) findViewById(R.id.MCUCard);
        NCUCard = (RelativeLayout) findViewById(R.id.NCUCard);
        fireExtingusherCard = (RelativeLayout) findViewById(R.id.fireExtingusherCard);
        totalSiteLoadCard = (RelativeLayout) findViewById(R.id.totalSiteLoadCard);
        signageboardCard = (RelativeLayout) findViewById(R.id.signageboardCard);
        eBMeterCard = (RelativeLayout) findViewById(R.id.eBMeterCard);
        eBTheftCard = (RelativeLayout) findViewById(R.id.eBTheftCard);
        resgisterDocumentsCard = (RelativeLayout) findViewById(R.id.resgisterDocumentsCard);

        // Arrow Images

        piuArrow = (ImageView) findViewById(R.id.piuArrow);
        batteryBankArrow = (ImageView) findViewById(R.id.batteryBankArrow);
        smpsArrow = (ImageView) findViewById(R.id.smpsArrow);
        AcArrow = (ImageView) findViewById(R.id.AcArrow);
        DgArrow = (ImageView) findViewById(R.id.DgArrow);
        AlarmGeneratedInArrow = (ImageView) findViewById(R.id.AlarmGeneratedInArrow);
        shelterArrow = (ImageView) findViewById(R.id.shelterArrow);
        towerArrow = (ImageView) findViewById(R.id.towerArrow);
        civilWorkArrow = (ImageView) findViewById(R.id.civilWorkArrow);
        electricalEarthingArrow = (ImageView) findViewById(R.id.electricalEarthingArrow);
        batteryChillerArrow = (ImageView) findViewById(R.id.batteryChillerArrow);
        converterArrow = (ImageView) findViewById(R.id.converterArrow);
        inverterArrow = (ImageView) findViewById(R.id.inverterArrow);
        mcuArrow = (ImageView) findViewById(R.id.mcuArrow);
        ncuArrow = (ImageView) findViewById(R.id.ncuArrow);
        fIREEXTINGUSHERArrow = (ImageView) findViewById(R.id.fIREEXTINGUSHERArrow);
        totalSiteLoadArrow = (ImageView) findViewById(R.id.totalSiteLoadArrow);
        signageboardArrow = (ImageView) findViewById(R.id.signageboardArrow);
        eBMeterArrow = (ImageView) findViewById(R.id.eBMeterArrow);
        eBTheftArrow = (ImageView) findViewById(R.id.eBTheftArrow);
        resgisterDocumentsArrow = (ImageView) findViewById(R.id.resgisterDocumentsArrow);

        //header

        headerPIU = (TextView) findViewById(R.id.headerPIU);
        headerBatteryBank = (TextView) findViewById(R.id.headerBatteryBank);
        headerSmps = (TextView) findViewById(R.id.headerSmps);
        headerAc = (TextView) findViewById(R.id.headerAc);
        headerDg = (TextView) findViewById(R.id.headerDg);
        headerAlarmGeneratedIn = (TextView) findViewById(R.id.headerAlarmGeneratedIn);
        headerShelter = (TextView) findViewById(R.id.headerShelter);
        headerTower = (TextView) findViewById(R.id.headerTower);
        headerCivilWork = (TextView) findViewById(R.id.headerCivilWork);
        headerElectricalEarthing = (TextView) findViewById(R.id.headerElectricalEarthing);
        headerBatteryChiller = (TextView) findViewById(R.id.headerBatteryChiller);
        headerConverter = (TextView) findViewById(R.id.headerConverter);
        headerInverter = (TextView) findViewById(R.id.headerInverter);
        headerMCU = (TextView) findViewById(R.id.headerMCU);
        headerNCU = (TextView) findViewById(R.id.headerNCU);
        headerFireExtingusher = (TextView) findViewById(R.id.headerFireExtingusher);
        headerTotalSiteLoad = (TextView) findViewById(R.id.headerTotalSiteLoad);
        headerSignageboard = (TextView) findViewById(R.id.headerSignageboard);
        headerEBMeter = (TextView) findViewById(R.id.headerEBMeter);
        headerEBTheft = (TextView) findViewById(R.id.headerEBTheft);
        headerResgisterDocuments = (TextView) findViewById(R.id.headerResgisterDocuments);

        confirmCheckBox = (CheckBox) findViewById(R.id.confirmCheckBox);
        submitTv = (TextView) findViewById(R.id.submitTv);
        //setDisableSubmit

        submitTv.setClickable(false);
        // Starting disabled makes the submit case in onClick unreachable until the checkbox
        // listener enables it.
        submitTv.setEnabled(false);

    }

    /**
     * Routes the 21 card clicks and the submit click to this activity's onClick, and ties submitTv
     * to the checkbox. The checkbox also gets this activity as click listener, but onClick has no
     * case for its id, so only the checked-change listener has any effect.
     */
    private void clickListenersInitialization() {

        piuCard.setOnClickListener(this);
        batteryBankCard.setOnClickListener(this);
        smpsCard.setOnClickListener(this);
        acCard.setOnClickListener(this);
        dgCard.setOnClickListener(this);
        alarmGeneratedInCard.setOnClickListener(this);
        shelterCard.setOnClickListener(this);
        towerCard.setOnClickListener(this);
        civilWorkCard.setOnClickListener(this);
        electricalEarthingCard.setOnClickListener(this);
        batteryChillerCard.setOnClickListener(this);
        converterCard.setOnClickListener(this);
        inverterCard.setOnClickListener(this);
        MCUCard.setOnClickListener(this);
        NCUCard.setOnClickListener(this);
        fireExtingusherCard.setOnClickListener(this);
        totalSiteLoadCard.setOnClickListener(this);
        signageboardCard.setOnClickListener(this);
        eBMeterCard.setOnClickListener(this);
        eBTheftCard.setOnClickListener(this);
        resgisterDocumentsCard.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        confirmCheckBox.setOnClickListener(this);
        confirmCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking disables submit again, so a submit tap needs the box ticked at the
                // moment of the tap, not just once earlier.
                if (isChecked) {
                    submitTv.setClickable(true);
                    submitTv.setEnabled(true);
                } else {
                    submitTv.setClickable(false);
                    submitTv.setEnabled(false);
                }

            }
        });


    }

    /**
     * Collapses every section body and resets every arrow's rotation to 0. It does not touch card
     * colours, arrow images or header colours, so setBg highlighting survives it. onClick calls it
     * before opening a section, leaving only the chosen one open afterwards; setBg and reSetBg
     * call it too.
     */
    private void setVisibilityCard() {


        layout_pm_techician_piu_header.setVisibility(View.GONE);
        layout_pm_technician_battery_bank_header.setVisibility(View.GONE);
        layout_pm_techician_smps_header.setVisibility(View.GONE);
        layout_pm_techician_ac_header.setVisibility(View.GONE);
        layout_pm_technician_dg_header.setVisibility(View.GONE);
        layout_pm_technician_external_alarm_generated_in_noc_header.setVisibility(View.GONE);
        layout_pm_technician_shelter_header.setVisibility(View.GONE);
        layout_pm_technician_tower_header.setVisibility(View.GONE);
        layout_pm_technician_civil_work_header.setVisibility(View.GONE);
        layout_pm_technician_electrical_earthing_header.setVisibility(View.GONE);
        layout_pm_techician_battery_chiller_header.setVisibility(View.GONE);
        layout_pm_technician_converter_header.setVisibility(View.GONE);
        layout_pm_techician_inverter_header.setVisibility(View.GONE);
        layout_pm_techician_MCU_header.setVisibility(View.GONE);
        layout_pm_techician_NCU_header.setVisibility(View.GONE);
        layout_pm_techician_fIREEXTINGUSHER_header.setVisibility(View.GONE);
        layout_pm_techician_totalSiteLoad_header.setVisibility(View.GONE);
        layout_pm_techician_signageboard_header.setVisibility(View.GONE);
        layout_pm_technicician_eb_meter.setVisibility(View.GONE);
        layout_pm_technician_register_document_header.setVisibility(View.GONE);
        layout_pm_technicician_eb_theft.setVisibility(View.GONE);


        // Only rotation is reset here; the arrow image is changed by the card's own onClick case,
        // setBg or reSetBg.
        piuArrow.setRotation(0);
        batteryBankArrow.setRotation(0);
        smpsArrow.setRotation(0);
        AcArrow.setRotation(0);
        DgArrow.setRotation(0);
        AlarmGeneratedInArrow.setRotation(0);
        shelterArrow.setRotation(0);
        towerArrow.setRotation(0);
        civilWorkArrow.setRotation(0);
        electricalEarthingArrow.setRotation(0);
        batteryChillerArrow.setRotation(0);
        converterArrow.setRotation(0);
        inverterArrow.setRotation(0);
        mcuArrow.setRotation(0);
        ncuArrow.setRotation(0);
        fIREEXTINGUSHERArrow.setRotation(0);
        totalSiteLoadArrow.setRotation(0);
        signageboardArrow.setRotation(0);
        eBMeterArrow.setRotation(0);
        eBTheftArrow.setRotation(0);
        resgisterDocumentsArrow.setRotation(0);

    }

    /**
     * Public hook that passes its argument unchanged to viewBattery. viewBattery is assigned only
     * in setAllVeiw, so a call before a successful load throws a NullPointerException here.
     */
    public void EnableDisableRV(int i) {
        viewBattery.EnableDisableRV(i);
    }

    /**
     * After super, the explicit finish and overridePendingTransition give the same right_to_left
     * exit as the back icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PMTechnicianActivity.this.finish();
        PMTechnicianActivity.this.overridePendingTransition(0, R.anim.right_to_left);

    }


    /**
     * Toggles one section per card tap and handles submit. Each card case first resets its arrow
     * to down_arow, replacing any tick from setBg. PIU toggles freely; the other 20 cases toast
     * "Please fill PIU field first" while mId is empty. Opening goes through setVisibilityCard,
     * then rotates the arrow 180 and focuses it; tapping an open card only hides it. Example: with
     * mId "", a DG tap changes the arrow image and toasts, and nothing opens.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.piuCardRel:
                piuArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                // Only this case null-checks its layout, and it skips the mId test, so PIU can be
                // opened before the load returns.
                if (layout_pm_techician_piu_header != null && layout_pm_techician_piu_header.getVisibility() == View.VISIBLE) {
                    layout_pm_techician_piu_header.setVisibility(View.GONE);
                    piuArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    // setVisibilityCard has just reset every arrow to 0, so after this the PIU
                    // arrow is the only rotated one.
                    piuArrow.setRotation(180f);
                    // Here the arrow takes focus, not the card as in setBg, so the view brought
                    // forward is the arrow inside the card.
                    piuArrow.setFocusableInTouchMode(true);
                    piuArrow.requestFocus();
                    layout_pm_techician_piu_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.batteryBankCardRel:
                batteryBankArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                // mId is "" until pmSite's callback stores getmId(), so this test blocks the card
                // both before a load finishes and after one that returned no id.
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_technician_battery_bank_header.getVisibility() == View.VISIBLE) {
                    layout_pm_technician_battery_bank_header.setVisibility(View.GONE);
                    batteryBankArrow.setRotation(0);

                } else {
                    // Collapsing everything before opening keeps a single section expanded after
                    // any card tap that opens one.
                    setVisibilityCard();
                    batteryBankArrow.setRotation(180f);
                    batteryBankArrow.setFocusableInTouchMode(true);
                    batteryBankArrow.requestFocus();
                    layout_pm_technician_battery_bank_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.smpsCard:
                smpsArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_techician_smps_header.getVisibility() == View.VISIBLE) {
                    layout_pm_techician_smps_header.setVisibility(View.GONE);
                    smpsArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    smpsArrow.setRotation(180f);
                    smpsArrow.setFocusableInTouchMode(true);
                    smpsArrow.requestFocus();
                    layout_pm_techician_smps_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.acCard:
                AcArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_techician_ac_header.getVisibility() == View.VISIBLE) {
                    layout_pm_techician_ac_header.setVisibility(View.GONE);
                    AcArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    AcArrow.setRotation(180f);
                    AcArrow.setFocusableInTouchMode(true);
                    AcArrow.requestFocus();
                    layout_pm_techician_ac_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.dgCard:
                DgArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_technician_dg_header.getVisibility() == View.VISIBLE) {
                    layout_pm_technician_dg_header.setVisibility(View.GONE);
                    DgArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    DgArrow.setRotation(180f);
                    DgArrow.setFocusableInTouchMode(true);
                    DgArrow.requestFocus();
                    layout_pm_technician_dg_header.setVisibility(View.VISIBLE);
                }

                break;
            // The alarm card opens layout_pm_technician_external_alarm_generated_in_noc_header,
            // the body given to the ExternalAlarmNOC section.
            case R.id.alarmGeneratedInCard:
                AlarmGeneratedInArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_technician_external_alarm_generated_in_noc_header.getVisibility() == View.VISIBLE) {
                    layout_pm_technician_external_alarm_generated_in_noc_header.setVisibility(View.GONE);
                    AlarmGeneratedInArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    AlarmGeneratedInArrow.setRotation(180f);
                    AlarmGeneratedInArrow.setFocusableInTouchMode(true);
                    AlarmGeneratedInArrow.requestFocus();
                    layout_pm_technician_external_alarm_generated_in_noc_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.shelterCard:
                shelterArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_technician_shelter_header.getVisibility() == View.VISIBLE) {
                    layout_pm_technician_shelter_header.setVisibility(View.GONE);
                    shelterArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    shelterArrow.setRotation(180f);
                    shelterArrow.setFocusableInTouchMode(true);
                    shelterArrow.requestFocus();
                    layout_pm_technician_shelter_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.towerCard:
                towerArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_technician_tower_header.getVisibility() == View.VISIBLE) {
                    layout_pm_technician_tower_header.setVisibility(View.GONE);
                    towerArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    towerArrow.setRotation(180f);
                    towerArrow.setFocusableInTouchMode(true);
                    towerArrow.requestFocus();
                    layout_pm_technician_tower_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.civilWorkCard:
                civilWorkArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_technician_civil_work_header.getVisibility() == View.VISIBLE) {
                    layout_pm_technician_civil_work_header.setVisibility(View.GONE);
                    civilWorkArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    civilWorkArrow.setRotation(180f);
                    civilWorkArrow.setFocusableInTouchMode(true);
                    civilWorkArrow.requestFocus();
                    layout_pm_technician_civil_work_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.electricalEarthingCard:
                electricalEarthingArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_technician_electrical_earthing_header.getVisibility() == View.VISIBLE) {
                    layout_pm_technician_electrical_earthing_header.setVisibility(View.GONE);
                    electricalEarthingArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    electricalEarthingArrow.setRotation(180f);
                    electricalEarthingArrow.setFocusableInTouchMode(true);
                    electricalEarthingArrow.requestFocus();
                    layout_pm_technician_electrical_earthing_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.batteryChillerCard:
                batteryChillerArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_techician_battery_chiller_header.getVisibility() == View.VISIBLE) {
                    layout_pm_techician_battery_chiller_header.setVisibility(View.GONE);
                    batteryChillerArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    batteryChillerArrow.setRotation(180f);
                    batteryChillerArrow.setFocusableInTouchMode(true);
                    batteryChillerArrow.requestFocus();
                    layout_pm_techician_battery_chiller_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.converterCard:
                converterArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_technician_converter_header.getVisibility() == View.VISIBLE) {
                    layout_pm_technician_converter_header.setVisibility(View.GONE);
                    converterArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    converterArrow.setRotation(180f);
                    converterArrow.setFocusableInTouchMode(true);
                    converterArrow.requestFocus();
                    layout_pm_technician_converter_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.inverterCard:
                inverterArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_techician_inverter_header.getVisibility() == View.VISIBLE) {
                    layout_pm_techician_inverter_header.setVisibility(View.GONE);
                    inverterArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    inverterArrow.setRotation(180f);
                    inverterArrow.setFocusableInTouchMode(true);
                    inverterArrow.requestFocus();
                    layout_pm_techician_inverter_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.MCUCard:
                mcuArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_techician_MCU_header.getVisibility() == View.VISIBLE) {
                    layout_pm_techician_MCU_header.setVisibility(View.GONE);
                    mcuArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    mcuArrow.setRotation(180f);
                    mcuArrow.setFocusableInTouchMode(true);
                    mcuArrow.requestFocus();
                    layout_pm_techician_MCU_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.NCUCard:
                ncuArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_techician_NCU_header.getVisibility() == View.VISIBLE) {
                    layout_pm_techician_NCU_header.setVisibility(View.GONE);
                    ncuArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    ncuArrow.setRotation(180f);
                    ncuArrow.setFocusableInTouchMode(true);
                    ncuArrow.requestFocus();
                    layout_pm_techician_NCU_header.setVisibility(View.VISIBLE);
                }

                break;
            // The fire extinguisher card pairs with layout_pm_techician_fIREEXTINGUSHER_header and
            // fIREEXTINGUSHERArrow, as spelled.
            case R.id.fireExtingusherCard:
                fIREEXTINGUSHERArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_techician_fIREEXTINGUSHER_header.getVisibility() == View.VISIBLE) {
                    layout_pm_techician_fIREEXTINGUSHER_header.setVisibility(View.GONE);
                    fIREEXTINGUSHERArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    fIREEXTINGUSHERArrow.setRotation(180f);
                    fIREEXTINGUSHERArrow.setFocusableInTouchMode(true);
                    fIREEXTINGUSHERArrow.requestFocus();
                    layout_pm_techician_fIREEXTINGUSHER_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.totalSiteLoadCard:
                totalSiteLoadArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_techician_totalSiteLoad_header.getVisibility() == View.VISIBLE) {
                    layout_pm_techician_totalSiteLoad_header.setVisibility(View.GONE);
                    totalSiteLoadArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    totalSiteLoadArrow.setRotation(180f);
                    totalSiteLoadArrow.setFocusableInTouchMode(true);
                    totalSiteLoadArrow.requestFocus();
                    layout_pm_techician_totalSiteLoad_header.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.signageboardCard:
                signageboardArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_techician_signageboard_header.getVisibility() == View.VISIBLE) {
                    layout_pm_techician_signageboard_header.setVisibility(View.GONE);
                    signageboardArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    signageboardArrow.setRotation(180f);
                    signageboardArrow.setFocusableInTouchMode(true);
                    signageboardArrow.requestFocus();
                    layout_pm_techician_signageboard_header.setVisibility(View.VISIBLE);
                }

                break;
            // The EB meter card toggles layout_pm_technicician_eb_meter, the layout given to
            // ViewEbMeterTech.
            case R.id.eBMeterCard:
                eBMeterArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_technicician_eb_meter.getVisibility() == View.VISIBLE) {
                    layout_pm_technicician_eb_meter.setVisibility(View.GONE);
                    eBMeterArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    eBMeterArrow.setRotation(180f);
                    eBMeterArrow.setFocusableInTouchMode(true);
                    eBMeterArrow.requestFocus();
                    layout_pm_technicician_eb_meter.setVisibility(View.VISIBLE);
                }

                break;
            // The EB theft card toggles layout_pm_technicician_eb_theft, the layout given to
            // ViewEBTheft.
            case R.id.eBTheftCard:
                eBTheftArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_technicician_eb_theft.getVisibility() == View.VISIBLE) {
                    layout_pm_technicician_eb_theft.setVisibility(View.GONE);
                    eBTheftArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    eBTheftArrow.setRotation(180f);
                    eBTheftArrow.setFocusableInTouchMode(true);
                    eBTheftArrow.requestFocus();
                    layout_pm_technicician_eb_theft.setVisibility(View.VISIBLE);
                }

                break;
            // The register documents card pairs with layout_pm_technician_register_document_header
            // and the ViewResgisterDocuments section.
            case R.id.resgisterDocumentsCard:
                resgisterDocumentsArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
                if (mId.length() == 0) {
                    Utils.showToast(this, "Please fill PIU field first");
                } else if (layout_pm_technician_register_document_header.getVisibility() == View.VISIBLE) {
                    layout_pm_technician_register_document_header.setVisibility(View.GONE);
                    resgisterDocumentsArrow.setRotation(0);

                } else {
                    setVisibilityCard();
                    resgisterDocumentsArrow.setRotation(180f);
                    resgisterDocumentsArrow.setFocusableInTouchMode(true);
                    resgisterDocumentsArrow.requestFocus();
                    layout_pm_technician_register_document_header.setVisibility(View.VISIBLE);
                }

                break;
            // Submit is reachable only while enabled, that is with the checkbox ticked, and then
            // also needs isAllCardFilled. The request wraps mId with a Data whose confirm value is
            // "Yes". Without a network connection nothing is sent, and the flags and checkbox stay
            // as they are.
            case R.id.submitTv: {
                if (isAllCardFilled()) {

                    ConfirmRequestModel confirmRequestModel = new ConfirmRequestModel();
                    ConfirmRequestModel.Data data = new ConfirmRequestModel.Data();
                    data.setConfirm("Yes");
                    confirmRequestModel.setData(data);
                    // mId is non-empty here only after a load returned an id, since it starts as
                    // "" and is set nowhere else in this class.
                    confirmRequestModel.setId(mId);

                    if (Utils.isNetworkConnected(this, true)) {
                        try {
                            // Gson serialises the model, org.json parses it, the text is parsed
                            // again and passed through a one-entry map under "data". Each step
                            // keeps the same JSON content, so the body text is the Gson JSON of
                            // confirmRequestModel.
                            JSONObject jsonObject = null;
                            Map<String, JSONObject> jsonObjectMap = new HashMap<>();
                            String gsonString = new Gson().toJson(confirmRequestModel);
                            jsonObject = new JSONObject(gsonString);
                            String actionDataString = jsonObject.toString();
                            jsonObject = new JSONObject(actionDataString);
                            jsonObjectMap.put("data", jsonObject);
                            JSONObject finalJsonObject = jsonObjectMap.get("data");
                            // The JSON text is the whole body, labelled multipart/form-data; no
                            // boundary or parts are built here.
                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), finalJsonObject.toString());

                            saveConfirm(body);


                        } catch (Exception e) {
                            // A parse failure is only printed: saveConfirm is not called and the
                            // progress dialog is not shown.
                            e.printStackTrace();
                        }

                    }
                } else {
                    // Any false fill flag lands here even with the checkbox ticked. Example: 20
                    // flags true and isDgCardFilled false give this toast and no request.
                    Utils.showToast(this, "Please fill all the fields first!");
                }
                break;

            }


        }
    }


    /**
     * Routes camera results by request code alone; resultCode is not read. Case labels from
     * ViewPiu, the adapters and section classes share one switch, so Java requires distinct
     * constant values and a duplicate fails to compile. Any other request code does nothing.
     * Exceptions are caught in every case and printed or ignored, never rethrown. No case targets
     * the external alarm, battery chiller, converter, inverter, NCU, fire extinguisher or EB theft
     * sections.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // System.gc only hints to the runtime that a collection would help before a bitmap is
        // decoded; it does not guarantee one.
        System.gc();
        // Reset to null on each call, so a case whose section holds no path moves straight to the
        // intent extra.
        Bitmap bitmap = null;
        // Each request first loads the saved image file, then falls back to the thumbnail in the result intent
        switch (requestCode) {
            // PIU paths are public fields ending in S on the current viewPiu. If no load has built
            // viewPiu, reading the field throws; the catch retries on viewPiu, which throws again,
            // and only the first exception is printed, twice.
            case ViewPiu.DGRunHrImage_REQUEST:
                try {
                    if (viewPiu.DGRunHrImageS != null) {
                        bitmap = Utils.getImageBitmap(viewPiu.DGRunHrImageS);
                    }
                    if (bitmap != null) {
                        // Only this case wraps the setter call in its own try, so a failure inside
                        // setDGRunHrImage with the file bitmap is printed without falling back to
                        // the intent extra.
                        try {
                            viewPiu.setDGRunHrImage(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // A null intent or one without extras throws here and is ignored.
                            // Extras without a "data" entry pass null on to the setter.
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewPiu.setDGRunHrImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewPiu.setDGRunHrImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // From here on, the setter call sits directly in the outer try, so if
            // setMainsContactorImage throws on the file bitmap, the catch retries it with the
            // intent extra.
            case ViewPiu.MainsContactorImage_REQUEST:
                try {
                    if (viewPiu.MainsContactorImageS != null) {
                        bitmap = Utils.getImageBitmap(viewPiu.MainsContactorImageS);
                    }
                    if (bitmap != null) {
                        viewPiu.setMainsContactorImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewPiu.setMainsContactorImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewPiu.setMainsContactorImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // Mains hours image: the path comes from MainsHrsImageS and the bitmap goes to
            // setMainsHrsImage; the fallback runs the same way as in the mains contactor case.
            case ViewPiu.MainsHrsImage_REQUEST:
                try {
                    if (viewPiu.MainsHrsImageS != null) {
                        bitmap = Utils.getImageBitmap(viewPiu.MainsHrsImageS);
                    }
                    if (bitmap != null) {
                        viewPiu.setMainsHrsImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewPiu.setMainsHrsImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {

                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewPiu.setMainsHrsImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // BATTHrsImage_REQUEST pairs with BATTHrsImageS and setBATTHrsImage on the same
            // viewPiu instance.
            case ViewPiu.BATTHrsImage_REQUEST:
                try {
                    if (viewPiu.BATTHrsImageS != null) {
                        bitmap = Utils.getImageBitmap(viewPiu.BATTHrsImageS);
                    }
                    if (bitmap != null) {
                        viewPiu.setBATTHrsImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewPiu.setBATTHrsImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewPiu.setBATTHrsImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // AUTOHrsImage_REQUEST reads AUTOHrsImageS and delivers through setAUTOHrsImage.
            case ViewPiu.AUTOHrsImage_REQUEST:
                try {
                    if (viewPiu.AUTOHrsImageS != null) {
                        bitmap = Utils.getImageBitmap(viewPiu.AUTOHrsImageS);
                    }
                    if (bitmap != null) {
                        viewPiu.setAUTOHrsImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewPiu.setAUTOHrsImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewPiu.setAUTOHrsImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // MANUALHrsImage_REQUEST reads MANUALHrsImageS and delivers through setMANUALHrsImage.
            case ViewPiu.MANUALHrsImage_REQUEST:
                try {
                    if (viewPiu.MANUALHrsImageS != null) {
                        bitmap = Utils.getImageBitmap(viewPiu.MANUALHrsImageS);
                    }
                    if (bitmap != null) {
                        viewPiu.setMANUALHrsImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewPiu.setMANUALHrsImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewPiu.setMANUALHrsImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // DGContactorImage_REQUEST reads DGContactorImageS and delivers through
            // setDGContactorImage.
            case ViewPiu.DGContactorImage_REQUEST:
                try {
                    if (viewPiu.DGContactorImageS != null) {
                        bitmap = Utils.getImageBitmap(viewPiu.DGContactorImageS);
                    }
                    if (bitmap != null) {
                        viewPiu.setDGContactorImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewPiu.setDGContactorImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewPiu.setDGContactorImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // DGMCBImage_REQUEST reads DGMCBImageS and delivers through setDGMCBImage.
            case ViewPiu.DGMCBImage_REQUEST:
                try {
                    if (viewPiu.DGMCBImageS != null) {
                        bitmap = Utils.getImageBitmap(viewPiu.DGMCBImageS);
                    }
                    if (bitmap != null) {
                        viewPiu.setDGMCBImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewPiu.setDGMCBImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewPiu.setDGMCBImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // SPDImage_REQUEST pairs with the lower-case field spdImageS and the setter
            // setSPDImage.
            case ViewPiu.SPDImage_REQUEST:
                try {
                    if (viewPiu.spdImageS != null) {
                        bitmap = Utils.getImageBitmap(viewPiu.spdImageS);
                    }
                    if (bitmap != null) {
                        viewPiu.setSPDImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewPiu.setSPDImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewPiu.setSPDImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // TotalPIUHrsImage_REQUEST pairs with totalPiuHrsImageS and setTotalPiuHrsImage.
            case ViewPiu.TotalPIUHrsImage_REQUEST:
                try {
                    if (viewPiu.totalPiuHrsImageS != null) {
                        bitmap = Utils.getImageBitmap(viewPiu.totalPiuHrsImageS);
                    }
                    if (bitmap != null) {
                        viewPiu.setTotalPiuHrsImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewPiu.setTotalPiuHrsImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewPiu.setTotalPiuHrsImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // MianMCBImage_REQUEST pairs with mainsMcbImageS and setMainMcbImage; the three names
            // are spelled differently but belong to the same PIU image.
            case ViewPiu.MianMCBImage_REQUEST:
                try {
                    if (viewPiu.mainsMcbImageS != null) {
                        bitmap = Utils.getImageBitmap(viewPiu.mainsMcbImageS);
                    }
                    if (bitmap != null) {
                        viewPiu.setMainMcbImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewPiu.setMainMcbImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewPiu.setMainMcbImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            //Battery
            case ViewBatteryAdapter.checkLeakagefromBatteryCells_REQUEST:
                // Battery request codes are constants of ViewBatteryAdapter, but the path is read
                // through a viewBattery getter and the bitmap goes to a viewBattery method, so the
                // path is taken from the current viewBattery instance.
                try {
                    if (viewBattery.getCheckLeakagefromBatteryCellsImageS() != null) {
                        bitmap = Utils.getImageBitmap(viewBattery.getCheckLeakagefromBatteryCellsImageS());
                    }
                    if (bitmap != null) {
                        viewBattery.checkLeakagefromBatteryCellsImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewBattery.checkLeakagefromBatteryCellsImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewBattery.checkLeakagefromBatteryCellsImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The power cable tightness path comes from getPowerCableThighnesImageStirn and goes
            // to powerCableThighnesImage.
            case ViewBatteryAdapter.powerCableThighnes_REQUEST:
                try {
                    if (viewBattery.getPowerCableThighnesImageStirn() != null) {
                        bitmap = Utils.getImageBitmap(viewBattery.getPowerCableThighnesImageStirn());
                    }
                    if (bitmap != null) {
                        viewBattery.powerCableThighnesImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewBattery.powerCableThighnesImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewBattery.powerCableThighnesImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The power cable rating path comes from getPowerCableRatingImageStirn and goes to
            // powerCableRatingImageImage.
            case ViewBatteryAdapter.powerCableRating_REQUEST:
                try {
                    if (viewBattery.getPowerCableRatingImageStirn() != null) {
                        bitmap = Utils.getImageBitmap(viewBattery.getPowerCableRatingImageStirn());
                    }
                    if (bitmap != null) {
                        viewBattery.powerCableRatingImageImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewBattery.powerCableRatingImageImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewBattery.powerCableRatingImageImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The battery capacity path comes from getBatteryCapecityImageStirn and goes to
            // batteryCapecityImage.
            case ViewBatteryAdapter.BatteryCapecityImage_REQUEST:
                try {
                    if (viewBattery.getBatteryCapecityImageStirn() != null) {
                        bitmap = Utils.getImageBitmap(viewBattery.getBatteryCapecityImageStirn());
                    }
                    if (bitmap != null) {
                        viewBattery.batteryCapecityImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewBattery.batteryCapecityImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewBattery.batteryCapecityImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            case ViewBatteryAdapter.BatteryMakeImage_REQUEST:
                // This case nests the checks: both a path that yields no bitmap and a missing path
                // fall back to the intent extra, and failures in those fallbacks are printed
                // rather than ignored. Its outer catch prints the original exception only when its
                // retry also fails.
                try {
                    if (viewBattery.getBatteryMakeImageStirn() != null) {
                        bitmap = Utils.getImageBitmap(viewBattery.getBatteryMakeImageStirn());
                        if (bitmap != null) {
                            viewBattery.BatteryMakeImageImage(bitmap);
                        } else {
                            try {
                                Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                                viewBattery.BatteryMakeImageImage(inbitmap);
                            } catch (Exception cameraException) {
                                cameraException.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewBattery.BatteryMakeImageImage(inbitmap);
                        } catch (Exception cameraException) {
                            cameraException.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewBattery.BatteryMakeImageImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                }
                break;
            // The backup test path comes from getBatteryBankBackupTestDoneImageStirn and goes to
            // batteryBankTestDoneImage.
            case ViewBatteryAdapter.BatteryBankTestDoneImage_REQUEST:
                try {
                    if (viewBattery.getBatteryBankBackupTestDoneImageStirn() != null) {
                        bitmap = Utils.getImageBitmap(viewBattery.getBatteryBankBackupTestDoneImageStirn());
                    }
                    if (bitmap != null) {
                        viewBattery.batteryBankTestDoneImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewBattery.batteryBankTestDoneImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewBattery.batteryBankTestDoneImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            //SMPS
            case ViewSMPSAdapter.uploadImageTvNoOfRectfiier_REQUEST:
                // SMPS paths come from static getters called on the ViewSMPSAdapter class, so they
                // are kept per class rather than per viewSMPS instance; only the bitmap is handed
                // to viewSMPS.
                try {
                    if (ViewSMPSAdapter.getNoOfRectfiier() != null) {
                        bitmap = Utils.getImageBitmap(ViewSMPSAdapter.getNoOfRectfiier());
                    }
                    if (bitmap != null) {
                        viewSMPS.NoOfRectfiier(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewSMPS.NoOfRectfiier(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewSMPS.NoOfRectfiier(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // ChannelOne through ChannelFour are four parallel requests, each with its own static
            // getter and viewSMPS method of the same name.
            case ViewSMPSAdapter.uploadImageTvChannelOne_REQUEST:
                try {
                    if (ViewSMPSAdapter.getChannelOne() != null) {
                        bitmap = Utils.getImageBitmap(ViewSMPSAdapter.getChannelOne());
                    }
                    if (bitmap != null) {
                        viewSMPS.ChannelOne(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewSMPS.ChannelOne(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewSMPS.ChannelOne(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // Second channel: getChannelTwo supplies the path and viewSMPS.ChannelTwo receives the
            // bitmap.
            case ViewSMPSAdapter.uploadImageTvChannelTwo_REQUEST:
                try {
                    if (ViewSMPSAdapter.getChannelTwo() != null) {
                        bitmap = Utils.getImageBitmap(ViewSMPSAdapter.getChannelTwo());
                    }
                    if (bitmap != null) {
                        viewSMPS.ChannelTwo(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewSMPS.ChannelTwo(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewSMPS.ChannelTwo(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // Third channel: getChannelThree supplies the path and viewSMPS.ChannelThree receives
            // the bitmap.
            case ViewSMPSAdapter.uploadImageTvChannelThree_REQUEST:
                try {
                    if (ViewSMPSAdapter.getChannelThree() != null) {
                        bitmap = Utils.getImageBitmap(ViewSMPSAdapter.getChannelThree());
                    }
                    if (bitmap != null) {
                        viewSMPS.ChannelThree(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewSMPS.ChannelThree(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewSMPS.ChannelThree(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // Fourth channel: getChannelFour supplies the path and viewSMPS.ChannelFour receives
            // the bitmap.
            case ViewSMPSAdapter.uploadImageTvChannelFour_REQUEST:
                try {
                    if (ViewSMPSAdapter.getChannelFour() != null) {
                        bitmap = Utils.getImageBitmap(ViewSMPSAdapter.getChannelFour());
                    }
                    if (bitmap != null) {
                        viewSMPS.ChannelFour(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewSMPS.ChannelFour(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewSMPS.ChannelFour(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            case ViewSMPSAdapter.uploadImageTvSmpsCapacity_REQUEST:
                // Nested like the battery make case, but this outer catch prints the original
                // exception after the retry whether or not the retry succeeds.
                try {
                    if (ViewSMPSAdapter.getSmpsCapacityImageString() != null) {
                        bitmap = Utils.getImageBitmap(ViewSMPSAdapter.getSmpsCapacityImageString());
                        if (bitmap != null) {
                            viewSMPS.uploadImageTvSmpsCapacity(bitmap);
                        } else {
                            try {
                                Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                                viewSMPS.uploadImageTvSmpsCapacity(inbitmap);
                            } catch (Exception cameraException) {
                                cameraException.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewSMPS.uploadImageTvSmpsCapacity(inbitmap);
                        } catch (Exception cameraException) {
                            cameraException.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewSMPS.uploadImageTvSmpsCapacity(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The non-critical setting path comes from getNonCriticalSettingImageString and is
            // delivered through NonCriticalSetting.
            case ViewSMPSAdapter.uploadImageTvNonCriticalSetting_REQUEST:
                try {
                    if (ViewSMPSAdapter.getNonCriticalSettingImageString() != null) {
                        bitmap = Utils.getImageBitmap(ViewSMPSAdapter.getNonCriticalSettingImageString());
                    }
                    if (bitmap != null) {
                        viewSMPS.NonCriticalSetting(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewSMPS.NonCriticalSetting(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewSMPS.NonCriticalSetting(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The critical setting path comes from getCriticalSettingImageString and is delivered
            // through CriticalSetting.
            case ViewSMPSAdapter.uploadImageTvCriticalSetting_REQUEST:
                try {
                    if (ViewSMPSAdapter.getCriticalSettingImageString() != null) {
                        bitmap = Utils.getImageBitmap(ViewSMPSAdapter.getCriticalSettingImageString());
                    }
                    if (bitmap != null) {
                        viewSMPS.CriticalSetting(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewSMPS.CriticalSetting(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewSMPS.CriticalSetting(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The low battery setting path comes from getLowBatterySettingString and is delivered
            // through LowBatterySetting.
            case ViewSMPSAdapter.uploadImageTvLowBatterySetting_REQUEST:
                try {
                    if (ViewSMPSAdapter.getLowBatterySettingString() != null) {
                        bitmap = Utils.getImageBitmap(ViewSMPSAdapter.getLowBatterySettingString());
                    }
                    if (bitmap != null) {
                        viewSMPS.LowBatterySetting(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewSMPS.LowBatterySetting(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewSMPS.LowBatterySetting(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The charging current limit path comes from getBatteryBankChargingCurrentLimit and is
            // delivered through BatteryBankChargingCurrentLimit.
            case ViewSMPSAdapter.uploadImageTvBatteryBankChargingCurrentLimit_REQUEST:
                try {
                    if (ViewSMPSAdapter.getBatteryBankChargingCurrentLimit() != null) {
                        bitmap = Utils.getImageBitmap(ViewSMPSAdapter.getBatteryBankChargingCurrentLimit());
                    }
                    if (bitmap != null) {
                        viewSMPS.BatteryBankChargingCurrentLimit(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewSMPS.BatteryBankChargingCurrentLimit(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewSMPS.BatteryBankChargingCurrentLimit(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The DC load path comes from getDCLoad and is delivered through DCLoad.
            case ViewSMPSAdapter.uploadImageTvDCLoad_REQUEST:
                try {
                    if (ViewSMPSAdapter.getDCLoad() != null) {
                        bitmap = Utils.getImageBitmap(ViewSMPSAdapter.getDCLoad());
                    }
                    if (bitmap != null) {
                        viewSMPS.DCLoad(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewSMPS.DCLoad(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewSMPS.DCLoad(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            //AC

            case ViewAcAdapter.acMakeImage_REQUEST:
                // AC paths are read through viewAc's own getters, as with battery, while the
                // request constants live on ViewAcAdapter.
                try {
                    if (viewAc.getAcMakeImageString() != null) {
                        bitmap = Utils.getImageBitmap(viewAc.getAcMakeImageString());
                    }
                    if (bitmap != null) {
                        viewAc.checkAcMakeImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewAc.checkAcMakeImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewAc.checkAcMakeImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // Unit 1 and unit 2 load ampere images are separate requests with separate getters and
            // check methods on viewAc.
            case ViewAcAdapter.unit1LoadAmpereImage_REQUEST:
                try {
                    if (viewAc.getUnit1LoadAmpereImageString() != null) {
                        bitmap = Utils.getImageBitmap(viewAc.getUnit1LoadAmpereImageString());
                    }
                    if (bitmap != null) {
                        viewAc.checkUnit1LoadAmpereImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewAc.checkUnit1LoadAmpereImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewAc.checkUnit1LoadAmpereImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The unit 2 path comes from getUnit2LoadAmpereImageString and goes to
            // checkUnit2LoadAmpereImage.
            case ViewAcAdapter.unit2LoadAmpereImage_REQUEST:
                try {
                    if (viewAc.getUnit2LoadAmpereImageString() != null) {
                        bitmap = Utils.getImageBitmap(viewAc.getUnit2LoadAmpereImageString());
                    }
                    if (bitmap != null) {
                        viewAc.checkUnit2LoadAmpereImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewAc.checkUnit2LoadAmpereImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewAc.checkUnit2LoadAmpereImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            //DG
            case ViewDGAdapter.dgMakeImage_REQUEST:
                // DG paths come from static getters called on the ViewDGAdapter class, and the
                // bitmap goes to one of viewDG's uploadImageTv methods.
                try {
                    if (ViewDGAdapter.getDgMakeImageString() != null) {
                        bitmap = Utils.getImageBitmap(ViewDGAdapter.getDgMakeImageString());
                    }
                    if (bitmap != null) {
                        viewDG.uploadImageTvDGMake(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewDG.uploadImageTvDGMake(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewDG.uploadImageTvDGMake(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The DG locking path comes from getDgLockingImageString and goes to
            // uploadImageTvDGLocking.
            case ViewDGAdapter.dgLockingImage_REQUEST:
                try {
                    if (ViewDGAdapter.getDgLockingImageString() != null) {
                        bitmap = Utils.getImageBitmap(ViewDGAdapter.getDgLockingImageString());
                    }
                    if (bitmap != null) {
                        viewDG.uploadImageTvDGLocking(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewDG.uploadImageTvDGLocking(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewDG.uploadImageTvDGLocking(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The lube oil level path comes from getLubeOilLevelImageString and goes to
            // uploadImageTvLubeOilLevel.
            case ViewDGAdapter.lubeOilLevelImage_REQUEST:
                try {
                    if (ViewDGAdapter.getLubeOilLevelImageString() != null) {
                        bitmap = Utils.getImageBitmap(ViewDGAdapter.getLubeOilLevelImageString());
                    }
                    if (bitmap != null) {
                        viewDG.uploadImageTvLubeOilLevel(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewDG.uploadImageTvLubeOilLevel(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewDG.uploadImageTvLubeOilLevel(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The neutral earthing path comes from getDgNeutralEarthingImageString and goes to
            // uploadImageTvDGNeutralEarthing.
            case ViewDGAdapter.dgNeutralEarthingImage_REQUEST:
                try {
                    if (ViewDGAdapter.getDgNeutralEarthingImageString() != null) {
                        bitmap = Utils.getImageBitmap(ViewDGAdapter.getDgNeutralEarthingImageString());
                    }
                    if (bitmap != null) {
                        viewDG.uploadImageTvDGNeutralEarthing(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewDG.uploadImageTvDGNeutralEarthing(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewDG.uploadImageTvDGNeutralEarthing(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The DG battery make path comes from getDgBatteryMakeImageString and goes to
            // uploadImageTvDGBatteryMake.
            case ViewDGAdapter.dgBatteryMakeImage_REQUEST:
                try {
                    if (ViewDGAdapter.getDgBatteryMakeImageString() != null) {
                        bitmap = Utils.getImageBitmap(ViewDGAdapter.getDgBatteryMakeImageString());
                    }
                    if (bitmap != null) {
                        viewDG.uploadImageTvDGBatteryMake(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewDG.uploadImageTvDGBatteryMake(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewDG.uploadImageTvDGBatteryMake(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The coolant and exhaust path comes from getCoolantExahustImageString and goes to
            // uploadImageTvCoolantExahust.
            case ViewDGAdapter.coolantExahustImage_REQUEST:
                try {
                    if (ViewDGAdapter.getCoolantExahustImageString() != null) {
                        bitmap = Utils.getImageBitmap(ViewDGAdapter.getCoolantExahustImageString());
                    }
                    if (bitmap != null) {
                        viewDG.uploadImageTvCoolantExahust(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewDG.uploadImageTvCoolantExahust(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewDG.uploadImageTvCoolantExahust(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;

            // Diesel stock is the last of the seven DG requests: getDieselStockImageString
            // supplies the path and uploadImageTvDieselStock takes the bitmap.
            case ViewDGAdapter.dieselStockImage_REQUEST:
                try {
                    if (ViewDGAdapter.getDieselStockImageString() != null) {
                        bitmap = Utils.getImageBitmap(ViewDGAdapter.getDieselStockImageString());
                    }
                    if (bitmap != null) {
                        viewDG.uploadImageTvDieselStock(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewDG.uploadImageTvDieselStock(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewDG.uploadImageTvDieselStock(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            //Shelter
            case ViewShelterAdapter.damageImage_REQUEST:
                // Shelter paths are public static fields of ViewShelterAdapter, read directly, and
                // the bitmap goes to one of the shelter section's uploadImageTv methods.
                try {
                    if (ViewShelterAdapter.damageImageS != null) {
                        bitmap = Utils.getImageBitmap(ViewShelterAdapter.damageImageS);
                    }
                    if (bitmap != null) {
                        shelter.uploadImageTvDamage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            shelter.uploadImageTvDamage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        shelter.uploadImageTvDamage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // shelterMakeImage_REQUEST reads ViewShelterAdapter.shelterMakeImageS and delivers
            // through uploadImageTvShelterMake.
            case ViewShelterAdapter.shelterMakeImage_REQUEST:
                try {
                    if (ViewShelterAdapter.shelterMakeImageS != null) {
                        bitmap = Utils.getImageBitmap(ViewShelterAdapter.shelterMakeImageS);
                    }
                    if (bitmap != null) {
                        shelter.uploadImageTvShelterMake(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            shelter.uploadImageTvShelterMake(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        shelter.uploadImageTvShelterMake(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // leakageImage_REQUEST reads ViewShelterAdapter.leakageImageS and delivers through
            // uploadImageTvLeakage.
            case ViewShelterAdapter.leakageImage_REQUEST:
                try {
                    if (ViewShelterAdapter.leakageImageS != null) {
                        bitmap = Utils.getImageBitmap(ViewShelterAdapter.leakageImageS);
                    }
                    if (bitmap != null) {
                        shelter.uploadImageTvLeakage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            shelter.uploadImageTvLeakage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        shelter.uploadImageTvLeakage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // roxtecStatusImage_REQUEST reads ViewShelterAdapter.roxtecStatusImageS and delivers
            // through uploadImageTvRoxtecStatus.
            case ViewShelterAdapter.roxtecStatusImage_REQUEST:
                try {
                    if (ViewShelterAdapter.roxtecStatusImageS != null) {
                        bitmap = Utils.getImageBitmap(ViewShelterAdapter.roxtecStatusImageS);
                    }
                    if (bitmap != null) {
                        shelter.uploadImageTvRoxtecStatus(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            shelter.uploadImageTvRoxtecStatus(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        shelter.uploadImageTvRoxtecStatus(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // doorLockImageImage_REQUEST pairs with the field doorLockImageS and the method
            // uploadImageTvDoorLock.
            case ViewShelterAdapter.doorLockImageImage_REQUEST:
                try {
                    if (ViewShelterAdapter.doorLockImageS != null) {
                        bitmap = Utils.getImageBitmap(ViewShelterAdapter.doorLockImageS);
                    }
                    if (bitmap != null) {
                        shelter.uploadImageTvDoorLock(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            shelter.uploadImageTvDoorLock(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        shelter.uploadImageTvDoorLock(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            //Tower
            case Tower.uploadImageTvTowerRusted_Request:
                // Tower owns both the request constants, reached through the class name, and the
                // path fields, read from the tower instance built in setAllVeiw.
                try {
                    if (tower.uploadImageTvTowerRustedS != null) {
                        bitmap = Utils.getImageBitmap(tower.uploadImageTvTowerRustedS);
                    }
                    if (bitmap != null) {
                        tower.towerRusted(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            tower.towerRusted(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        tower.towerRusted(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The pillar damage path is tower.uploadImageTvPillarDamagedS and the bitmap goes to
            // pillarDamaged.
            case Tower.uploadImageTvPillarDamaged_Request:
                try {
                    if (tower.uploadImageTvPillarDamagedS != null) {
                        bitmap = Utils.getImageBitmap(tower.uploadImageTvPillarDamagedS);
                    }
                    if (bitmap != null) {
                        tower.pillarDamaged(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            tower.pillarDamaged(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        tower.pillarDamaged(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The missing nut and bolt path is tower.uploadImageTvAnyNutBoltsMissingS and the
            // bitmap goes to anyNutBoltsMissing.
            case Tower.uploadImageTvAnyNutBoltsMissing_Request:
                try {
                    if (tower.uploadImageTvAnyNutBoltsMissingS != null) {
                        bitmap = Utils.getImageBitmap(tower.uploadImageTvAnyNutBoltsMissingS);
                    }
                    if (bitmap != null) {
                        tower.anyNutBoltsMissing(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            tower.anyNutBoltsMissing(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        tower.anyNutBoltsMissing(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            //CivilWork
            case CivilWork.civilWorkRequiredImage_Request:
                // Civil work has a single capture request, with its path and setter on the
                // civilWork instance.
                try {
                    if (civilWork.civilWorkRequiredImageS != null) {
                        bitmap = Utils.getImageBitmap(civilWork.civilWorkRequiredImageS);
                    }
                    if (bitmap != null) {
                        civilWork.civilWorkRequired(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            civilWork.civilWorkRequired(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        civilWork.civilWorkRequired(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            //ElectricalEarthing
            case ElectricalEarthing.earthingPitImage_Request:
                // ElectricalEarthing has four capture requests, each with its own path field and
                // method on the same electricalEarthing instance.
                try {
                    if (electricalEarthing.earthingPitImageS != null) {
                        bitmap = Utils.getImageBitmap(electricalEarthing.earthingPitImageS);
                    }
                    if (bitmap != null) {
                        electricalEarthing.earthingPitImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            electricalEarthing.earthingPitImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        electricalEarthing.earthingPitImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // MCCBImage_Request reads MCCBImageS and delivers through MCCBImage.
            case ElectricalEarthing.MCCBImage_Request:
                try {
                    if (electricalEarthing.MCCBImageS != null) {
                        bitmap = Utils.getImageBitmap(electricalEarthing.MCCBImageS);
                    }
                    if (bitmap != null) {
                        electricalEarthing.MCCBImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            electricalEarthing.MCCBImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        electricalEarthing.MCCBImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The power cable status path comes from statusOfPowerCableImageS and goes to
            // statusOfPowerCableImage.
            case ElectricalEarthing.statusOfPowerCableImage_Request:
                try {
                    if (electricalEarthing.statusOfPowerCableImageS != null) {
                        bitmap = Utils.getImageBitmap(electricalEarthing.statusOfPowerCableImageS);
                    }
                    if (bitmap != null) {
                        electricalEarthing.statusOfPowerCableImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            electricalEarthing.statusOfPowerCableImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        electricalEarthing.statusOfPowerCableImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // EquipmentEarthing_iMAGE_Request pairs with equipmentEarthingNotOkImageS and
            // equipmentEarthingNotOkImage.
            case ElectricalEarthing.EquipmentEarthing_iMAGE_Request:
                try {
                    if (electricalEarthing.equipmentEarthingNotOkImageS != null) {
                        bitmap = Utils.getImageBitmap(electricalEarthing.equipmentEarthingNotOkImageS);
                    }
                    if (bitmap != null) {
                        electricalEarthing.equipmentEarthingNotOkImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            electricalEarthing.equipmentEarthingNotOkImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        electricalEarthing.equipmentEarthingNotOkImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The MCU request constant and path getter are static members of ViewMcuAdapter, while
            // the bitmap goes to the viewMCU section.
            case ViewMcuAdapter.supplyFromCriticalImage_REQUEST:
                try {
                    if (ViewMcuAdapter.getSupplyFromCriticalImageString() != null) {
                        bitmap = Utils.getImageBitmap(ViewMcuAdapter.getSupplyFromCriticalImageString());
                    }
                    if (bitmap != null) {
                        viewMCU.uploadImageTvSupplyFromCritical(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewMCU.uploadImageTvSupplyFromCritical(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewMCU.uploadImageTvSupplyFromCritical(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The request constant is on the ViewTotalSiteLoad class and the path on the
            // viewTotalSiteLoad instance, so a result that arrives after setAllVeiw replaced that
            // object reads the new instance's path.
            case ViewTotalSiteLoad.uploadImagetotalSiteLoadInAcAmpere_Request:
                try {
                    if (viewTotalSiteLoad.totalSiteLoadInAcAmpereImageS != null) {
                        bitmap = Utils.getImageBitmap(viewTotalSiteLoad.totalSiteLoadInAcAmpereImageS);
                    }
                    if (bitmap != null) {
                        viewTotalSiteLoad.totalSiteLoadInAcAmpereImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewTotalSiteLoad.totalSiteLoadInAcAmpereImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewTotalSiteLoad.totalSiteLoadInAcAmpereImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            //SignageBoard
            case ViewSignAgeBoard.uploadImageSignageboard_Request:
                // The signage board path comes from viewSignAgeBoard.signageboardImageS and goes
                // to signageboardImage.
                try {
                    if (viewSignAgeBoard.signageboardImageS != null) {
                        bitmap = Utils.getImageBitmap(viewSignAgeBoard.signageboardImageS);
                    }
                    if (bitmap != null) {
                        viewSignAgeBoard.signageboardImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewSignAgeBoard.signageboardImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewSignAgeBoard.signageboardImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            //Eb Meter Tech
            case ViewEbMeterTech.uploadImageEBReadinginKWH_Request:
                // ViewEbMeterTech has four capture requests; this one reads EBReadinginKWHImageS
                // and delivers through uploadImageEBReadinginKWH.
                try {
                    if (viewEbMeterTech.EBReadinginKWHImageS != null) {
                        bitmap = Utils.getImageBitmap(viewEbMeterTech.EBReadinginKWHImageS);
                    }
                    if (bitmap != null) {
                        viewEbMeterTech.uploadImageEBReadinginKWH(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewEbMeterTech.uploadImageEBReadinginKWH(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewEbMeterTech.uploadImageEBReadinginKWH(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The MDI path comes from MDIinKWImageS and goes to uploadImageMDIinKW.
            case ViewEbMeterTech.uploadImageMDIinKW_Request:
                try {
                    if (viewEbMeterTech.MDIinKWImageS != null) {
                        bitmap = Utils.getImageBitmap(viewEbMeterTech.MDIinKWImageS);
                    }
                    if (bitmap != null) {
                        viewEbMeterTech.uploadImageMDIinKW(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewEbMeterTech.uploadImageMDIinKW(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewEbMeterTech.uploadImageMDIinKW(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The meter status path comes from MeterStatusImageS and goes to
            // uploadImageMeterStatus.
            case ViewEbMeterTech.uploadImageMeterStatus_Request:
                try {
                    if (viewEbMeterTech.MeterStatusImageS != null) {
                        bitmap = Utils.getImageBitmap(viewEbMeterTech.MeterStatusImageS);
                    }
                    if (bitmap != null) {
                        viewEbMeterTech.uploadImageMeterStatus(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewEbMeterTech.uploadImageMeterStatus(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewEbMeterTech.uploadImageMeterStatus(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            // The supertransformer meter path comes from supertransformerMeterImageS and goes to
            // uploadImageSupertransformerMeter.
            case ViewEbMeterTech.uploadImageSupertransformerMeter_Request:
                try {
                    if (viewEbMeterTech.supertransformerMeterImageS != null) {
                        bitmap = Utils.getImageBitmap(viewEbMeterTech.supertransformerMeterImageS);
                    }
                    if (bitmap != null) {
                        viewEbMeterTech.uploadImageSupertransformerMeter(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewEbMeterTech.uploadImageSupertransformerMeter(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewEbMeterTech.uploadImageSupertransformerMeter(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            //register documents
            case ViewResgisterDocuments.uploadImageLogcard_Request:
                // Register documents has one capture request; logCardImageS supplies the path and
                // logcardImage takes the bitmap.
                try {
                    if (viewResgisterDocuments.logCardImageS != null) {
                        bitmap = Utils.getImageBitmap(viewResgisterDocuments.logCardImageS);
                    }
                    if (bitmap != null) {
                        viewResgisterDocuments.logcardImage(bitmap);
                    } else {
                        try {
                            Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                            viewResgisterDocuments.logcardImage(inbitmap);
                        } catch (Exception cameraException) {
                            // ignored
                        }
                    }
                } catch (Exception e) {
                    try {
                        Bitmap inbitmap = (Bitmap) data.getExtras().get("data");
                        viewResgisterDocuments.logcardImage(inbitmap);
                    } catch (Exception cameraException) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;

        }
    }


    /**
     * Posts the confirmation body with the progress dialog shown until a callback runs. Retrofit
     * on Android delivers both callbacks on the main thread, so they can touch views and dialogs
     * directly.
     */
    private void saveConfirm(RequestBody requestBody) {
        mProgressDialog.show();
        // pm type "2" posts to saveAduitConfirm; any other value, null included, posts to
        // saveConfirm.
        Call<StatusAndMessageResponceModel> call = "2".equalsIgnoreCase(mPmType) ? ServiceGenerator
                .getInstance().getClientService().saveAduitConfirm(requestBody) : ServiceGenerator
                .getInstance().getClientService().saveConfirm(requestBody);
        call.enqueue(new Callback<StatusAndMessageResponceModel>() {
            @Override
            public void onResponse(Call<StatusAndMessageResponceModel> call,
                                   Response<StatusAndMessageResponceModel> response) {


                // Success shows the server message and calls reSetBg, which ends by finishing the
                // activity.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(PMTechnicianActivity.this, response.body().getMessage().toString());
                    reSetBg();
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange() == 1) {
                    // A false status with change equal to 1 clears HomeActivity.mSiteDate and
                    // hands off to Utils.logOut without showing the message. This must be tested
                    // before the next branch, which also matches any false status.
                    HomeActivity.mSiteDate.clear();

                    Utils.logOut(PMTechnicianActivity.this);


                } else if (response.body() != null && !response.body().isStatus()) {

                    // Any other false status shows the server's message in an error dialog and
                    // leaves the screen as it was, so submit can be tapped again.
                    String msg = response.body().getMessage();

                    Utils.showErrorDialog(PMTechnicianActivity.this,
                            msg).show();

                } else {
                    // A null body, which Retrofit returns for a non-2xx HTTP status, ends here
                    // with the generic server_error text.
                    Utils.showErrorDialog(PMTechnicianActivity.this,
                            getResources().getString(R.string.server_error)).show();
                }

                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusAndMessageResponceModel> call, Throwable t) {
                // A transport failure only closes the dialog: no message is shown and the checkbox
                // and flags stay as they were.
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Returns the screen to its unfilled look after a successful submit. It collapses the
     * sections, makes every card clickable, resets the backgrounds, arrows and headers, clears all
     * fill flags and queues a scroll to the PIU card. It ends with finish(); mId is not cleared
     * here.
     */
    public void reSetBg() {
        setVisibilityCard();
        // setClickable(true) on every card undoes any earlier setClickable(false) applied to these
        // public card fields.
        piuCard.setClickable(true);
        batteryBankCard.setClickable(true);
        smpsCard.setClickable(true);
        acCard.setClickable(true);
        dgCard.setClickable(true);
        alarmGeneratedInCard.setClickable(true);
        shelterCard.setClickable(true);
        towerCard.setClickable(true);
        civilWorkCard.setClickable(true);
        electricalEarthingCard.setClickable(true);
        batteryChillerCard.setClickable(true);
        converterCard.setClickable(true);
        inverterCard.setClickable(true);
        MCUCard.setClickable(true);
        NCUCard.setClickable(true);
        fireExtingusherCard.setClickable(true);
        totalSiteLoadCard.setClickable(true);
        signageboardCard.setClickable(true);
        eBMeterCard.setClickable(true);
        eBTheftCard.setClickable(true);
        resgisterDocumentsCard.setClickable(true);

        // White here undoes the colorPrimary that setBg may have painted on a card.
        piuCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        batteryBankCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        smpsCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        acCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        dgCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        alarmGeneratedInCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        shelterCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        towerCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        civilWorkCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        electricalEarthingCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        batteryChillerCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        converterCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        inverterCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        MCUCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        NCUCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        fireExtingusherCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        totalSiteLoadCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        signageboardCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        eBMeterCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        eBTheftCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        resgisterDocumentsCard.setBackgroundColor(getResources().getColor(R.color.colorWhite));


        // Arrow Images
        piuArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        batteryBankArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        smpsArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        AcArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        DgArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        AlarmGeneratedInArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        shelterArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        towerArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        civilWorkArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        electricalEarthingArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        batteryChillerArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        converterArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        inverterArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        mcuArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        ncuArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        fIREEXTINGUSHERArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        totalSiteLoadArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        signageboardArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));
        eBMeterArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        eBTheftArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        resgisterDocumentsArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arow));

        // header Color

        headerPIU.setTextColor(getResources().getColor(R.color.colorAccent));
        // colorAccent here undoes the white header text that setBg applies.
        headerBatteryBank.setTextColor(getResources().getColor(R.color.colorAccent));
        headerSmps.setTextColor(getResources().getColor(R.color.colorAccent));
        headerAc.setTextColor(getResources().getColor(R.color.colorAccent));
        headerDg.setTextColor(getResources().getColor(R.color.colorAccent));
        headerAlarmGeneratedIn.setTextColor(getResources().getColor(R.color.colorAccent));
        headerShelter.setTextColor(getResources().getColor(R.color.colorAccent));
        headerTower.setTextColor(getResources().getColor(R.color.colorAccent));
        headerCivilWork.setTextColor(getResources().getColor(R.color.colorAccent));
        headerElectricalEarthing.setTextColor(getResources().getColor(R.color.colorAccent));
        headerBatteryChiller.setTextColor(getResources().getColor(R.color.colorAccent));
        headerConverter.setTextColor(getResources().getColor(R.color.colorAccent));
        headerInverter.setTextColor(getResources().getColor(R.color.colorAccent));
        headerMCU.setTextColor(getResources().getColor(R.color.colorAccent));
        headerNCU.setTextColor(getResources().getColor(R.color.colorAccent));
        headerFireExtingusher.setTextColor(getResources().getColor(R.color.colorAccent));
        headerTotalSiteLoad.setTextColor(getResources().getColor(R.color.colorAccent));
        headerSignageboard.setTextColor(getResources().getColor(R.color.colorAccent));
        headerEBMeter.setTextColor(getResources().getColor(R.color.colorAccent));
        headerEBTheft.setTextColor(getResources().getColor(R.color.colorAccent));
        headerResgisterDocuments.setTextColor(getResources().getColor(R.color.colorAccent));

        // With the flags cleared, isAllCardFilled returns false again until every flag is set
        // anew.
        setAllCardBlank();
        // The scroll is posted to the view's message queue instead of run now, so piuCard.getTop()
        // is read on a later pass of the UI thread.
        mScrollView.post(new Runnable() {
            public void run() {
                mScrollView.smoothScrollTo(0, piuCard.getTop());
            }
        });
        // Finishing after the reset means a successful submit closes the screen; the section
        // objects are not rebuilt.
        finish();

    }


    /**
     * True only when all 21 flags are true; && stops at the first false one. Within this class the
     * flags start false and are only set false again, so a true value can only come through the
     * public fields. Example: with only isEBTheftCardFilled false, the result is false and onClick
     * shows the fill-all toast.
     */
    public boolean isAllCardFilled() {
        return
                isPiuCardFilled &&
                        isBatteryBankCardFilled &&
                        isSmpsCardFilled &&
                        isAcCardFilled &&
                        isDgCardFilled &&
                        isAlarmGeneratedInCardFilled &&
                        isShelterCardFilled &&
                        isTowerCardFilled &&
                        isCivilWorkCardFilled &&
                        isElectricalEarthingCardFilled &&
                        isBatteryChillerCardFilled &&
                        isConverterCardFilled &&
                        isInverterCardFilled &&
                        isMCUCardFilled &&
                        isNCUCardFilled &&
                        isFireExtingusherCardFilled &&
                        isTotalSiteLoadCardFilled &&
                        isSignageboardCardFilled &&
                        isEBMeterCardFilled &&
                        isEBTheftCardFilled &&
                        isResgisterDocumentsCardFilled;

    }

    /**
     * Clears all 21 fill flags. onCreate calls it before any section is built, and reSetBg calls
     * it after a successful submit.
     */
    public void setAllCardBlank() {
        isPiuCardFilled = false;
        isBatteryBankCardFilled = false;
        isSmpsCardFilled = false;
        isAcCardFilled = false;
        isDgCardFilled = false;
        isAlarmGeneratedInCardFilled = false;
        isShelterCardFilled = false;
        isTowerCardFilled = false;
        isCivilWorkCardFilled = false;
        isElectricalEarthingCardFilled = false;
        isBatteryChillerCardFilled = false;
        isConverterCardFilled = false;
        isInverterCardFilled = false;
        isMCUCardFilled = false;
        isNCUCardFilled = false;
        isFireExtingusherCardFilled = false;
        isTotalSiteLoadCardFilled = false;
        isSignageboardCardFilled = false;
        isEBMeterCardFilled = false;
        isEBTheftCardFilled = false;
        isResgisterDocumentsCardFilled = false;
    }


    /**
     * Checks the camera permission on every resume, so coming back from the settings screen or the
     * permission prompt runs the check again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Below Build.VERSION_CODES.M nothing is asked here, since permissions are granted at
            // install time on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If PermissionUtils reports never-ask-again, the system prompt would not appear,
                // so the settings dialog is shown instead.
                if (PermissionUtils.neverAskAgainSelected(this, Manifest.permission.CAMERA)) {
                    displayNeverAskAgainDialog();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                            CAMERA_PERMISSION_REQUEST_CODE);
                }

            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Results for any other request code are ignored here.
        if (CAMERA_PERMISSION_REQUEST_CODE == requestCode) {

            // An empty grantResults, which Android returns when the prompt is interrupted, is
            // treated the same as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_LONG).show();

            } else {
                // A denial is recorded through PermissionUtils.setShouldShowStatus; onResume calls
                // PermissionUtils.neverAskAgainSelected on its next run.
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.CAMERA);
            }

        }
    }

    /**
     * Dialog shown when the camera permission can no longer be requested. Permit Manually opens
     * this app's details page in system settings; Cancel closes the activity with the
     * right_to_left exit.
     */
    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("We need to Camera for performing necessary task. Please permit the permission" +
                " through Settings screen.\n\nSelect Permissions -> Enable permission");
        // Not cancelable, so back or an outside tap cannot dismiss it; the user has to pick one of
        // the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Uri.fromParts builds "package:" plus this app's package name, the data form that
                // ACTION_APPLICATION_DETAILS_SETTINGS expects.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Cancel closes the screen, since the camera-based sections cannot capture without
                // the permission.
                PMTechnicianActivity.this.finish();
                PMTechnicianActivity.this.overridePendingTransition(0, R.anim.right_to_left);
            }
        });
        builder.show();
    }


    /**
     * Loads the site data for the screen. Status "0" is cleared to null and sent to pmSiteData;
     * any other status, and onCreate passes only "1" otherwise, goes to pmSite. getStatus() must
     * be non-null on entry or the first comparison throws; onCreate always sets it.
     */
    private void pmSite(GetSiteDataRequestModel getSiteDataRequestModel) {
        mProgressDialog.show();
        Call<BhlAuditResponceModel> call;
        // The status is cleared on the same model the callback reads later. A technician load
        // therefore has a null status there, "1".equalsIgnoreCase(null) is false, and only an
        // audit load can reach the finish branch.
        if (getSiteDataRequestModel.getStatus().equalsIgnoreCase("0")) {
            getSiteDataRequestModel.setStatus(null);
            call = ServiceGenerator
                    .getInstance().getClientService().pmSiteData(getSiteDataRequestModel);
        } else {
            call = ServiceGenerator
                    .getInstance().getClientService().pmSite(getSiteDataRequestModel);
        }

        call.enqueue(new Callback<BhlAuditResponceModel>() {
            @Override
            public void onResponse(Call<BhlAuditResponceModel> call,
                                   Response<BhlAuditResponceModel> response) {


                // Sections are built before mId is stored, so mId is still "" while setAllVeiw
                // runs. A result without an id leaves mId "" and keeps the 20 gated cards locked.
                if (response.body() != null && response.body().isStatus()) {
                    Utils.showToast(PMTechnicianActivity.this, response.body().getMessage().toString());
                    setAllVeiw(response.body());
                    // Only a non-null id replaces mId, so a missing id keeps the earlier value, ""
                    // on a first load.
                    if (response.body().getResult() != null && response.body().getResult().getmId() != null) {
                        mId = response.body().getResult().getmId();
                    }
                } else if (response.body() != null && !response.body().isStatus() && "1".equalsIgnoreCase(getSiteDataRequestModel.getStatus())) {
                    // For an audit load, any false status is handled here before the change check,
                    // so change 1 on an audit load does not log out. The dialog is dismissed first
                    // because return skips the dismiss at the end.
                    mProgressDialog.dismiss();

                    String msg = response.body().getMessage();

                    // showErrorDialogFinish is used here, while the other failure branches use
                    // showErrorDialog.
                    Utils.showErrorDialogFinish(PMTechnicianActivity.this,
                            msg).show();
                    return;
                } else if (response.body() != null && !response.body().isStatus() && response.body().getChange() != null && response.body().getChange() == 1) {
                    // Technician load with change 1: HomeActivity.mSiteDate is cleared and
                    // Utils.logOut is called; no section is built.
                    HomeActivity.mSiteDate.clear();

                    Utils.logOut(PMTechnicianActivity.this);


                } else if (response.body() != null && !response.body().isStatus()) {

                    // Other false statuses show the server's message; no section is built and mId
                    // stays as it was.
                    String msg = response.body().getMessage();

                    Utils.showErrorDialog(PMTechnicianActivity.this,
                            msg).show();

                } else {
                    // A null body, as Retrofit gives for a non-2xx status, shows the generic
                    // server_error text and leaves the sections unbuilt.
                    Utils.showErrorDialog(PMTechnicianActivity.this,
                            getResources().getString(R.string.server_error)).show();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BhlAuditResponceModel> call, Throwable t) {
                // A transport failure closes the dialog and shows the server error. The sections
                // are never built and mId stays "".
                mProgressDialog.dismiss();
                Utils.showErrorDialog(PMTechnicianActivity.this,
                        getResources().getString(R.string.server_error)).show();
            }
        });
    }


}
