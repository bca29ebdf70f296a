/*
 * Declares the backend HTTP API as a Retrofit service interface: each method binds one relative
 * endpoint path to a request shape and a response model, and returns a Call that sends nothing
 * until executed or enqueued. Plain endpoints take a single @Body object, which the Retrofit
 * instance's converter serializes, or take no arguments at all. Upload endpoints are @Multipart
 * forms made of raw file parts plus a part named "data" or a map of named parts. Each save-pm-
 * path here has a save-aduit- counterpart with the same parameter types, so one set of built parts
 * can go to either. The interface holds no state; base URL and converters come from whatever
 * Retrofit instance implements it.
 */
package com.torretra.airtel.network;

import com.torretra.airtel.model.requestModel.AddUserRequestModel;
import com.torretra.airtel.model.requestModel.BpvApprovarListRequestModel;
import com.torretra.airtel.model.requestModel.ChangeBeatValueApproveStatusRequestModel;
import com.torretra.airtel.model.requestModel.ChangePasswordRequestModel;
import com.torretra.airtel.model.requestModel.DieselHistoryRequestModel;
import com.torretra.airtel.model.requestModel.ForgotPasswordRequestModel;
import com.torretra.airtel.model.requestModel.GetSiteDataRequestModel;
import com.torretra.airtel.model.requestModel.GroupChatAllMessageRequestModel;
import com.torretra.airtel.model.requestModel.GroupChatSaveMessageRequestModel;
import com.torretra.airtel.model.requestModel.LatLogRequestModel;
import com.torretra.airtel.model.requestModel.LocationFakeRequestModel;
import com.torretra.airtel.model.requestModel.LoginRequest;
import com.torretra.airtel.model.requestModel.RequestLogOut;
import com.torretra.airtel.model.requestModel.SiteIssueAddRequestModel;
import com.torretra.airtel.model.requestModel.SiteIssueTrackerRequestModel;
import com.torretra.airtel.model.requestModel.SiteSearchRequestModel;
import com.torretra.airtel.model.requestModel.SurveilanceIsuueAddRequestModel;
import com.torretra.airtel.model.requestModel.TokenRequestModel;
import com.torretra.airtel.model.requestModel.UpdateSiteIsueStatusRequestModel;
import com.torretra.airtel.model.responceModel.BhlAuditResponceModel;
import com.torretra.airtel.model.responceModel.BpvApprovarListResponseModel;
import com.torretra.airtel.model.responceModel.DieselHistoryResponceModel;
import com.torretra.airtel.model.responceModel.GroupChatAllMessageResponseModel;
import com.torretra.airtel.model.responceModel.LatLogResponceModel;
import com.torretra.airtel.model.responceModel.LoginResponce;
import com.torretra.airtel.model.responceModel.ManageUserResponceModel;
import com.torretra.airtel.model.responceModel.PreventiveTypeListResponseModel;
import com.torretra.airtel.model.responceModel.RolePremissionResponceModel;
import com.torretra.airtel.model.responceModel.SiteIssueListResponceModel;
import com.torretra.airtel.model.responceModel.SiteIssueTrackerResponceModel;
import com.torretra.airtel.model.responceModel.SiteSearchResponceModel;
import com.torretra.airtel.model.responceModel.StatusAndMessageResponceModel;
import com.torretra.airtel.model.responceModel.SurveilanceIsuueListResponceModel;
import com.torretra.airtel.model.responceModel.SurveilanceOpenCloseResponceModel;
import com.torretra.airtel.model.responceModel.UserProfileResponceModel;
import com.torretra.airtel.model.responceModel.UserTypeResponce;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface AirtelClient {

    /**
     * The LoginRequest becomes the body through the configured converter, and the reply is parsed
     * into LoginResponce. A returned Call can be executed only once; use clone() to retry.
     */
    @POST("login")
    Call<LoginResponce> login(@Body LoginRequest loginRequest);

    /**
     * Parameter names never reach the server: each MultipartBody.Part carries the form-field name
     * its caller gave it. Parts are added in parameter order and then array order, with "data"
     * last. A null array or a null element is skipped, so an empty photo group can be passed as
     * null.
     */
    @Multipart
    @POST("save-pm-dg")
    Call<StatusAndMessageResponceModel> saveDGDetails(@Part MultipartBody.Part[] from_data,
                                                      @Part MultipartBody.Part[] from_data2,
                                                      @Part MultipartBody.Part[] from_data3,
                                                      @Part MultipartBody.Part[] from_data4,
                                                      @Part MultipartBody.Part[] from_data5,
                                                      @Part("data") RequestBody data);

    /**
     * Same five-array layout as saveDGDetails. Arrays may differ in length, since each element
     * becomes its own part: arrays holding 2, 0, 1, null and 3 parts plus data give a body of 7
     * parts.
     */
    @Multipart
    @POST("save-pm-shelter")
    Call<StatusAndMessageResponceModel> saveShelterDetails(@Part MultipartBody.Part[] from_data,
                                                      @Part MultipartBody.Part[] from_data2,
                                                      @Part MultipartBody.Part[] from_data3,
                                                      @Part MultipartBody.Part[] from_data4,
                                                      @Part MultipartBody.Part[] from_data5,
                                                      @Part("data") RequestBody data);

    /**
     * Three arrays instead of five; the rules for null arrays and part order are the same as in
     * the five-array saves.
     */
    @Multipart
    @POST("save-pm-ac")
    Call<StatusAndMessageResponceModel> saveAcDetails(@Part MultipartBody.Part[] from_data,
                                                           @Part MultipartBody.Part[] from_data2,
                                                           @Part MultipartBody.Part[] from_data3,
                                                           @Part("data") RequestBody data);

    /**
     * Five arrays followed by the "data" part, in the same layout as saveDGDetails.
     */
    @Multipart
    @POST("save-pm-battery-bank")
    Call<StatusAndMessageResponceModel> savePmBatteryBank(@Part MultipartBody.Part[] from_data,
                                                                  @Part MultipartBody.Part[] from_data2,
                                                                  @Part MultipartBody.Part[] from_data3,
                                                                  @Part MultipartBody.Part[] from_data4,
                                                                  @Part MultipartBody.Part[] from_data5,
                                                                  @Part("data") RequestBody data);

    /**
     * Single parts rather than arrays. Each non-null argument adds exactly one part, and a null
     * one is left out.
     */
    @Multipart
    @POST("save-aduit-electrical-earthing")
    Call<StatusAndMessageResponceModel> saveAduitEquipmentEarthing(@Part MultipartBody.Part from_data,
                                                                   @Part MultipartBody.Part from_data2,
                                                                   @Part MultipartBody.Part from_data3,
                                                                   @Part MultipartBody.Part from_data4,
                                                                   @Part("data") RequestBody data);

    /**
     * With from_data null, the body holds only the "data" part.
     */
    @Multipart
    @POST("save-aduit-signage-board")
    Call<StatusAndMessageResponceModel> saveAduitSignageboard(@Part MultipartBody.Part from_data,
                                                              @Part("data") RequestBody data);

    /**
     * Same parameter types as saveShelterDetails; only the path differs.
     */
    @Multipart
    @POST("save-aduit-shelter")
    Call<StatusAndMessageResponceModel> saveAduitShelterDetails(@Part  MultipartBody.Part[] from_data,
                                                                @Part  MultipartBody.Part[] from_data2,
                                                                @Part  MultipartBody.Part[] from_data3,
                                                                @Part  MultipartBody.Part[] from_data4,
                                                                @Part  MultipartBody.Part[] from_data5,
                                                                @Part("data") RequestBody data);

    /**
     * Counterpart of saveDGDetails with identical part layout.
     */
    @Multipart
    @POST("save-aduit-dg")
    Call<StatusAndMessageResponceModel> saveAduitDGDetails(@Part  MultipartBody.Part[] from_data,
                                                      @Part  MultipartBody.Part[] from_data2,
                                                      @Part  MultipartBody.Part[] from_data3,
                                                           @Part  MultipartBody.Part[] from_data4,
                                                           @Part  MultipartBody.Part[] from_data5,
                                                      @Part("data") RequestBody data);

    /**
     * Counterpart of saveAcDetails with three arrays.
     */
    @Multipart
    @POST("save-aduit-ac")
    Call<StatusAndMessageResponceModel> saveAduitAcDetails(@Part  MultipartBody.Part[] from_data,
                                                      @Part  MultipartBody.Part[] from_data2,
                                                      @Part  MultipartBody.Part[] from_data3,
                                                      @Part("data") RequestBody data);

    /**
     * Counterpart of savePmBatteryBank with five arrays.
     */
    @Multipart
    @POST("save-aduit-battery-bank")
    Call<StatusAndMessageResponceModel> saveAduitPmBatteryBank(@Part  MultipartBody.Part[] from_data,
                                                          @Part  MultipartBody.Part[] from_data2,
                                                          @Part  MultipartBody.Part[] from_data3,
                                                          @Part  MultipartBody.Part[] from_data4,
                                                          @Part  MultipartBody.Part[] from_data5,
                                                          @Part("data") RequestBody data);


    /**
     * The path must match the server route character for character, including its underscore and
     * spelling.
     */
    @Multipart
    @POST("save-aduit-resgister_documents")
    Call<StatusAndMessageResponceModel> saveAduitRegisterDocument(@Part MultipartBody.Part from_data,
                                                             @Part("data") RequestBody data);

    /**
     * Same single-part shape as saveAduitRegisterDocument, sent to the pm route.
     */
    @Multipart
    @POST("save-pm-resgister_documents")
    Call<StatusAndMessageResponceModel> saveRegisterDocument(@Part MultipartBody.Part from_data,
                                                                  @Part("data") RequestBody data);

    /**
     * The whole payload is the one "data" part. OkHttp refuses to build a multipart body with no
     * parts, so passing null here makes building the request throw.
     */
    @Multipart
    @POST("save-pm-eb-theft")
    Call<StatusAndMessageResponceModel> saveEbTheft(@Part("data") RequestBody data);

    /**
     * Data-only form, like saveEbTheft; data must be non-null for the same reason.
     */
    @Multipart
    @POST("save-pm-eag-noc")
    Call<StatusAndMessageResponceModel> saveEagNoc(@Part("data") RequestBody data);

    @Multipart
    @POST("save-pm-fire-extingusher")
    Call<StatusAndMessageResponceModel> saveFireExtingusher(@Part("data") RequestBody data);

    /**
     * Counterpart of saveEbTheft with the same data-only rule.
     */
    @Multipart
    @POST("save-aduit-eb-theft")
    Call<StatusAndMessageResponceModel> saveAduitEbTheft(@Part("data") RequestBody data);

    @Multipart
    @POST("save-aduit-eag-noc")
    Call<StatusAndMessageResponceModel> saveAduitEagNoc(@Part("data") RequestBody data);

    @Multipart
    @POST("save-aduit-fire-extingusher")
    Call<StatusAndMessageResponceModel> saveAduitFireExtingusher(@Part("data") RequestBody data);

    /**
     * Data-only form; a null data leaves zero parts and fails when the request is built.
     */
    @Multipart
    @POST("save-pm-battery-chiller")
    Call<StatusAndMessageResponceModel> saveBatteryChiller(@Part("data") RequestBody data);

    @Multipart
    @POST("save-aduit-battery-chiller")
    Call<StatusAndMessageResponceModel> saveAduitBatteryChiller(@Part("data") RequestBody data);

    /**
     * One optional file part plus "data"; a null file part just leaves the body with only "data".
     */
    @Multipart
    @POST("save-aduit-total-site-load")
    Call<StatusAndMessageResponceModel> saveAduitTotalSiteLoad(@Part MultipartBody.Part from_data,
                                                               @Part("data") RequestBody data);

    @Multipart
    @POST("save-aduit-inverter")
    Call<StatusAndMessageResponceModel> saveAduitInverter(@Part("data") RequestBody data);

    @Multipart
    @POST("save-aduit-converter")
    Call<StatusAndMessageResponceModel> saveAduitConverter(@Part("data") RequestBody data);

    /**
     * Data-only form sent to the audit confirm route, like the other data-only saves.
     */
    @Multipart
    @POST("save-aduit-confirm")
    Call<StatusAndMessageResponceModel> saveAduitConfirm(@Part("data") RequestBody data);

    @Multipart
    @POST("save-pm-inverter")
    Call<StatusAndMessageResponceModel> saveInverter(@Part("data") RequestBody data);

    @Multipart
    @POST("save-pm-converter")
    Call<StatusAndMessageResponceModel> saveConverter(@Part("data") RequestBody data);

    /**
     * Data-only counterpart of saveAduitConfirm.
     */
    @Multipart
    @POST("save-pm-confirm")
    Call<StatusAndMessageResponceModel> saveConfirm(@Part("data") RequestBody data);

    /**
     * Three single file parts then "data". The server sees only the names set inside each Part,
     * not from_data1 to from_data3.
     */
    @Multipart
    @POST("save-pm-tower")
    Call<StatusAndMessageResponceModel> saveTower(@Part MultipartBody.Part from_data1,
                                                       @Part MultipartBody.Part from_data2,
                                                       @Part MultipartBody.Part from_data3,
                                                       @Part("data") RequestBody data);

    /**
     * Counterpart of saveTower with identical parameters.
     */
    @Multipart
    @POST("save-aduit-tower")
    Call<StatusAndMessageResponceModel> saveAduitTower(@Part MultipartBody.Part from_data1,
                                                  @Part MultipartBody.Part from_data2,
                                                  @Part MultipartBody.Part from_data3,
                                                  @Part("data") RequestBody data);

    /**
     * Four single parts; null ones are omitted, so the body holds between one and five parts.
     */
    @Multipart
    @POST("save-pm-eb-meter")
    Call<StatusAndMessageResponceModel> saveEbMeterTech(@Part MultipartBody.Part from_data1,
                                                  @Part MultipartBody.Part from_data2,
                                                  @Part MultipartBody.Part from_data3,
                                                        @Part MultipartBody.Part from_data4,
                                                  @Part("data") RequestBody data);

    /**
     * Counterpart of saveEbMeterTech with identical parameters.
     */
    @Multipart
    @POST("save-aduit-eb-meter")
    Call<StatusAndMessageResponceModel> saveAduitEbMeterTech(@Part MultipartBody.Part from_data1,
                                                        @Part MultipartBody.Part from_data2,
                                                        @Part MultipartBody.Part from_data3,
                                                        @Part MultipartBody.Part from_data4,
                                                        @Part("data") RequestBody data);

    /**
     * Same four-single-part shape as saveAduitEquipmentEarthing, sent to the pm route.
     */
    @Multipart
    @POST("save-pm-electrical-earthing")
    Call<StatusAndMessageResponceModel> saveEquipmentEarthing(@Part MultipartBody.Part from_data1,
                                                        @Part MultipartBody.Part from_data2,
                                                        @Part MultipartBody.Part from_data3,
                                                        @Part MultipartBody.Part from_data4,
                                                        @Part("data") RequestBody data);

    /**
     * Single part plus "data", like saveAduitSignageboard.
     */
    @Multipart
    @POST("save-pm-signage-board")
    Call<StatusAndMessageResponceModel> saveSignageboard(@Part MultipartBody.Part from_data,
                                                              @Part("data") RequestBody data);

    /**
     * One file part plus "data"; the path differs from saveCivilWork only in its prefix.
     */
    @Multipart
    @POST("save-aduit-civil-work")
    Call<StatusAndMessageResponceModel> saveAduitCivilWork(@Part MultipartBody.Part from_data,
                                                         @Part("data") RequestBody data);

    @Multipart
    @POST("save-pm-civil-work")
    Call<StatusAndMessageResponceModel> saveCivilWork(@Part MultipartBody.Part from_data,
                                                           @Part("data") RequestBody data);
    /**
     * One array of parts, so any number of files, including none, can go with "data".
     */
    @Multipart
    @POST("save-aduit-mcu")
    Call<StatusAndMessageResponceModel> saveAduitMcu(@Part MultipartBody.Part[] from_data,
                                                @Part("data") RequestBody data);

    /**
     * Data-only form; data must not be null.
     */
    @Multipart
    @POST("save-aduit-ncu")
    Call<StatusAndMessageResponceModel> saveAduitNcu(@Part("data") RequestBody data);

    @Multipart
    @POST("save-pm-total-site-load")
    Call<StatusAndMessageResponceModel> saveTotalSiteLoad(@Part MultipartBody.Part from_data,
                                                           @Part("data") RequestBody data);

    /**
     * Array-based counterpart of saveAduitMcu.
     */
    @Multipart
    @POST("save-pm-mcu")
    Call<StatusAndMessageResponceModel> saveMcu(@Part MultipartBody.Part[] from_data,
                                                     @Part("data") RequestBody data);

    /**
     * Data-only counterpart of saveAduitNcu.
     */
    @Multipart
    @POST("save-pm-ncu")
    Call<StatusAndMessageResponceModel> saveNcu(@Part("data") RequestBody data);


    /**
     * The file parts come first, then one part per map entry, named by its key. A null map, null
     * key or null value throws IllegalArgumentException when the request is built, so leave absent
     * fields out instead of mapping them to null. HashMap order is not insertion order, so the map
     * parts follow no fixed order among themselves. Each value is turned into a body by the
     * converter the Retrofit instance supplies for Object.
     */
    @Multipart
    @POST("save-logbook")
    Call<StatusAndMessageResponceModel> uploadLogBookData(
            @Part MultipartBody.Part[] file,
            @PartMap HashMap<String, Object> info);

    /**
     * Same shape and map rules as uploadLogBookData, posted to a different path.
     */
    @Multipart
    @POST("save-preventive")
    Call<StatusAndMessageResponceModel> uploadPreventiveData(
            @Part MultipartBody.Part[] file,
            @PartMap HashMap<String, Object> info);

    /**
     * A lookup that still uses POST, so the request model travels as the body rather than as query
     * parameters.
     */
    @POST("get-old-diesel-balance")
    Call<DieselHistoryResponceModel> getDieselHistory(@Body DieselHistoryRequestModel dieselHistoryRequestModel);

    /**
     * The same TokenRequestModel type is also sent by rolePermission and manageUserList.
     */
    @POST("user")
    Call<UserProfileResponceModel> getUserProfile(@Body TokenRequestModel tokenRequestModel);

    @POST("search-site")
    Call<SiteSearchResponceModel> searchSite(@Body SiteSearchRequestModel siteSearchRequestModel);

    /**
     * pmSite and pmSiteData take the same request type and parse the same response type but call
     * different paths.
     */
    @POST("pm-site")
    Call<BhlAuditResponceModel> pmSite(@Body GetSiteDataRequestModel getSiteDataRequestModel);

    @POST("bpv-approvar")
    Call<BpvApprovarListResponseModel> getBpvApprovarList(@Body BpvApprovarListRequestModel bpvApprovarListRequestModel);

    /**
     * Sends an approval change and reads back only a status and message.
     */
    @POST("change-beat-value-approve-status")
    Call<StatusAndMessageResponceModel> changeBeatValueApproveStatus(@Body ChangeBeatValueApproveStatusRequestModel changeBeatValueApproveStatusRequestModel);

    /**
     * Fetches messages with a request body; saveMessage posts new ones with its own model.
     */
    @POST("messages")
    Call<GroupChatAllMessageResponseModel> getAllMessage(@Body GroupChatAllMessageRequestModel groupChatAllMessageRequestModel);

    @POST("save-message")
    Call<StatusAndMessageResponceModel> saveMessage(@Body GroupChatSaveMessageRequestModel groupChatSaveMessageRequestModel);

    @POST("site-data")
    Call<BhlAuditResponceModel> pmSiteData(@Body GetSiteDataRequestModel getSiteDataRequestModel);

    @POST("logout")
    Call<StatusAndMessageResponceModel> logOut(@Body RequestLogOut requestLogOut);

    /**
     * editUser takes this same AddUserRequestModel type, so both share one request shape.
     */
    @POST("add-user")
    Call<StatusAndMessageResponceModel> addUser(@Body AddUserRequestModel addUserRequestModel);

    @POST("edit-user")
    Call<StatusAndMessageResponceModel> editUser(@Body AddUserRequestModel addUserRequestModel);

    @POST("save-site-estate-issue")
    Call<StatusAndMessageResponceModel> addSiteIssue(@Body SiteIssueAddRequestModel siteIssueAddRequestModel);

    @POST("site-location")
    Call<LatLogResponceModel> siteLocation(@Body LatLogRequestModel latLogRequestModel);

    /**
     * Shares its request type with siteIssueTracker but parses a different response model.
     */
    @POST("surveillance-tracker")
    Call<SurveilanceOpenCloseResponceModel> surveillanceIssueTracker(@Body SiteIssueTrackerRequestModel siteIssueTrackerRequestModel);

    @POST("save-surveillance-issue")
    Call<StatusAndMessageResponceModel> saveSurveillanceIssue(@Body SurveilanceIsuueAddRequestModel getSurveilanceIssueList);

    /**
     * changeSiteIssueStatus takes this same UpdateSiteIsueStatusRequestModel type on a different
     * path.
     */
    @POST("surveillance-status-change")
    Call<StatusAndMessageResponceModel> changeSurveilanceIssueStatus(@Body UpdateSiteIsueStatusRequestModel updateSiteIsueStatusRequestModel);

    @GET("surveillance-issue-type-list")
    Call<SurveilanceIsuueListResponceModel> surveilanceIssueList();

    @POST("site-issue-status-change")
    Call<StatusAndMessageResponceModel> changeSiteIssueStatus(@Body UpdateSiteIsueStatusRequestModel updateSiteIsueStatusRequestModel);

    /**
     * Parameterless GET that returns the list of site issue types.
     */
    @GET("site-issue-type-list")
    Call<SiteIssueListResponceModel> siteIssueList();

    @POST("site-issue-tracker")
    Call<SiteIssueTrackerResponceModel> siteIssueTracker(@Body SiteIssueTrackerRequestModel siteIssueTrackerRequestModel);

    /**
     * Parameterless GET that returns the preventive type list.
     */
    @GET("preventive-type-list")
    Call<PreventiveTypeListResponseModel> preventiveTypeList();

    /**
     * Parameterless GET that returns the user type list.
     */
    @GET("getuser-type")
    Call<UserTypeResponce> userType();

    /**
     * Posts the token model and parses the reply into RolePremissionResponceModel.
     */
    @POST("rolePermission")
    Call<RolePremissionResponceModel> rolePermission(@Body TokenRequestModel tokenRequestModel);

    @POST("manage-users")
    Call<ManageUserResponceModel> manageUserList(@Body TokenRequestModel tokenRequestModel);

    /**
     * Forgot-password and change-password each take their own model and return only a status and
     * message.
     */
    @POST("forgotpassword")
    Call<StatusAndMessageResponceModel> forgotPassword(@Body ForgotPasswordRequestModel forgotPasswordRequestModel);

    @POST("change-password")
    Call<StatusAndMessageResponceModel> changePassword(@Body ChangePasswordRequestModel changePasswordRequestModel);

    /**
     * Posts a LocationFakeRequestModel and returns only a status and message.
     */
    @POST("location-app")
    Call<StatusAndMessageResponceModel> fakeLocationAppUpdate(@Body LocationFakeRequestModel changePasswordRequestModel);


    /**
     * Eleven single file parts in a fixed order, then "data". Each null part is skipped, so only
     * the readings actually captured are uploaded. The body order follows this parameter list, and
     * the names seen by the server come from each Part.
     */
    @Multipart
    @POST("save-pm-piu")
    Call<StatusAndMessageResponceModel> pIU(@Part MultipartBody.Part rect_current,
                                             @Part MultipartBody.Part thd,
                                             @Part MultipartBody.Part openVoltage,
                                             @Part MultipartBody.Part shortCircuit,
                                             @Part MultipartBody.Part inputVoltage,
                                             @Part MultipartBody.Part brTripping,
                                            @Part MultipartBody.Part brClosing,
                                            @Part MultipartBody.Part acAlarm,
                                            @Part MultipartBody.Part dcAlarm,

                                             @Part MultipartBody.Part uptimeScheduler,

                                           @Part MultipartBody.Part photo,

                                           @Part("data") RequestBody data);

    /**
     * Eleven part arrays then "data". The part count is the sum of the non-null array lengths plus
     * one: m1 with 2 parts, m5 with 1 and the rest null gives 4 parts.
     */
    @Multipart
    @POST("save-pm-smps")
    Call<StatusAndMessageResponceModel> SMPS(@Part MultipartBody.Part[] m1,
                                           @Part MultipartBody.Part[] m2,
                                           @Part MultipartBody.Part[] m3,
                                           @Part MultipartBody.Part[] m4,
                                           @Part MultipartBody.Part[] m5,
                                           @Part MultipartBody.Part[] m6,
                                           @Part MultipartBody.Part[] m7,
                                           @Part MultipartBody.Part[] m8,
                                           @Part MultipartBody.Part[] m9,
                                           @Part MultipartBody.Part[] m10,
                                           @Part MultipartBody.Part[] m11,
                                           @Part("data") RequestBody data);

    /**
     * Counterpart of pIU with the same eleven single parts in the same order.
     */
    @Multipart
    @POST("save-aduit-piu")
    Call<StatusAndMessageResponceModel> pIUAduit(@Part MultipartBody.Part rect_current,
                                            @Part MultipartBody.Part thd,
                                            @Part MultipartBody.Part openVoltage,
                                            @Part MultipartBody.Part shortCircuit,
                                            @Part MultipartBody.Part inputVoltage,
                                            @Part MultipartBody.Part brTripping,
                                            @Part MultipartBody.Part brClosing,
                                            @Part MultipartBody.Part acAlarm,
                                            @Part MultipartBody.Part dcAlarm,

                                            @Part MultipartBody.Part uptimeScheduler,

                                            @Part MultipartBody.Part photo,

                                            @Part("data") RequestBody data);

    /**
     * Counterpart of SMPS with eleven arrays; null arrays are skipped in the same way.
     */
    @Multipart
    @POST("save-aduit-smps")
    Call<StatusAndMessageResponceModel> SMPSAduit(@Part MultipartBody.Part[] m1,
                                             @Part MultipartBody.Part[] m2,
                                             @Part MultipartBody.Part[] m3,
                                             @Part MultipartBody.Part[] m4,
                                             @Part MultipartBody.Part[] m5,
                                             @Part MultipartBody.Part[] m6,
                                             @Part MultipartBody.Part[] m7,
                                             @Part MultipartBody.Part[] m8,
                                             @Part MultipartBody.Part[] m9,
                                             @Part MultipartBody.Part[] m10,
                                             @Part MultipartBody.Part[] m11,
                                             @Part("data") RequestBody data);
}
