/*
 * Describes one shelter inspection for Gson: door lock, damage and leakage status, make, size and
 * roxtec status, each as a String under a snake_case JSON key. Each photo is held twice, once as
 * an OkHttp MultipartBody.Part ready for upload and once as a String field whose JSON key equals
 * its field name. The two forms of a photo are set independently, and nothing here keeps them in
 * step. The class does not implement Serializable, so it cannot go through Java serialization as
 * it stands.
 */
package com.torretra.airtel.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import okhttp3.MultipartBody;

public class ShelterDetailsModel {
    @SerializedName("door_lock")
    @Expose
    private String DoorLockRGShelter;

    @SerializedName("damage")
    @Expose
    private String DamageRGShelter;

    @SerializedName("leakage")
    @Expose
    private String leakageRGShelter;

    @SerializedName("make")
    @Expose
    private String shelterMake;

    @SerializedName("size")
    @Expose
    private String shelterSize;

    @SerializedName("roxtec_status")
    @Expose
    private String roxtecStatus;


    private MultipartBody.Part damageImageM;
    /**
     * The String form of the damage photo is sent under the key damageImageS. The other ImageS
     * fields follow the same pattern, with the key equal to the field name.
     */
    @SerializedName("damageImageS")
    @Expose
    private String damageImageS;

    private MultipartBody.Part shelterMakeImageM;
    @SerializedName("shelterMakeImageS")
    @Expose
    private String shelterMakeImageS;

    private MultipartBody.Part leakageImageM;
    @SerializedName("leakageImageS")
    @Expose
    private String leakageImageS;

    private MultipartBody.Part roxtecStatusImageM;
    @SerializedName("roxtecStatusImageS")
    @Expose
    private String roxtecStatusImageS;

    private MultipartBody.Part doorLockImageM;
    @SerializedName("doorLockImageS")
    @Expose
    private String doorLockImageS;

    /**
     * Every getter in this class returns the field as stored, so each one returns null when its
     * value was never set or was absent from the JSON.
     */
    public String getDoorLockImageS() {
        return doorLockImageS;
    }

    public void setDoorLockImageS(String doorLockImageS) {
        this.doorLockImageS = doorLockImageS;
    }

    public MultipartBody.Part getDoorLockImageM() {
        return doorLockImageM;
    }

    public void setDoorLockImageM(MultipartBody.Part doorLockImageM) {
        this.doorLockImageM = doorLockImageM;
    }

    public String getShelterMake() {
        return shelterMake;
    }

    public void setShelterMake(String shelterMake) {
        this.shelterMake = shelterMake;
    }

    public String getShelterSize() {
        return shelterSize;
    }

    public void setShelterSize(String shelterSize) {
        this.shelterSize = shelterSize;
    }

    public String getRoxtecStatus() {
        return roxtecStatus;
    }

    public void setRoxtecStatus(String roxtecStatus) {
        this.roxtecStatus = roxtecStatus;
    }

    public MultipartBody.Part getDamageImageM() {
        return damageImageM;
    }

    public void setDamageImageM(MultipartBody.Part damageImageM) {
        this.damageImageM = damageImageM;
    }

    public MultipartBody.Part getShelterMakeImageM() {
        return shelterMakeImageM;
    }

    public void setShelterMakeImageM(MultipartBody.Part shelterMakeImageM) {
        this.shelterMakeImageM = shelterMakeImageM;
    }

    public MultipartBody.Part getLeakageImageM() {
        return leakageImageM;
    }

    public void setLeakageImageM(MultipartBody.Part leakageImageM) {
        this.leakageImageM = leakageImageM;
    }

    public MultipartBody.Part getRoxtecStatusImageM() {
        return roxtecStatusImageM;
    }

    public void setRoxtecStatusImageM(MultipartBody.Part roxtecStatusImageM) {
        this.roxtecStatusImageM = roxtecStatusImageM;
    }

    public String getDamageImageS() {
        return damageImageS;
    }

    public void setDamageImageS(String damageImageS) {
        this.damageImageS = damageImageS;
    }

    public String getShelterMakeImageS() {
        return shelterMakeImageS;
    }

    public void setShelterMakeImageS(String shelterMakeImageS) {
        this.shelterMakeImageS = shelterMakeImageS;
    }

    public String getLeakageImageS() {
        return leakageImageS;
    }

    public void setLeakageImageS(String leakageImageS) {
        this.leakageImageS = leakageImageS;
    }

    public String getRoxtecStatusImageS() {
        return roxtecStatusImageS;
    }

    public void setRoxtecStatusImageS(String roxtecStatusImageS) {
        this.roxtecStatusImageS = roxtecStatusImageS;
    }

    /**
     * These is-prefixed getters return the stored String status, not a boolean. JavaBeans
     * introspection accepts the is prefix only for boolean properties, so tools that look for
     * getDamageRGShelter will not find this value.
     */
    public String isDamageRGShelter() {
        return DamageRGShelter;
    }

    public void setDamageRGShelter(String damageRGShelter) {
        this.DamageRGShelter = damageRGShelter;
    }

    public String isDoorLockRGShelter() {
        return DoorLockRGShelter;
    }

    public void setDoorLockRGShelter(String doorLockRGShelter) {
        this.DoorLockRGShelter = doorLockRGShelter;
    }

    public String isLeakageRGShelter() {
        return leakageRGShelter;
    }

    public void setLeakageRGShelter(String leakageRGShelter) {
        this.leakageRGShelter = leakageRGShelter;
    }
}
