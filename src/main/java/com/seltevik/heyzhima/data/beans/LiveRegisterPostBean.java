/*
 * Carries one residence registration record as a request body: every field maps to a snake_case
 * JSON key through SerializedName, callers fill it through the setters, and Gson turns it into
 * JSON alongside whatever the RequestBeanBase parent adds. None of the setters check or convert
 * their input, so format and completeness rest entirely with the caller. The two int fields, id
 * and userId, always produce a number, while String fields left unset stay null.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;
import com.seltevik.heyzhima.data.requestbean.RequestBeanBase;

public class LiveRegisterPostBean extends RequestBeanBase {

    /**
     * An int, so a record whose id was never set carries 0 rather than having no id at all.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("live_ethnic")
    private String liveEthnic;
    @SerializedName("live_name")
    private String liveName;

    @SerializedName("live_gender")
    private String liveGender;
    /**
     * Kept as free text; no date format is parsed or enforced here, so the caller must supply
     * whatever form the receiving side expects.
     */
    @SerializedName("live_birthday")
    private String liveBirthday;
    /**
     * Stored as given, with no length or checksum check on the identity number.
     */
    @SerializedName("live_id_card")
    private String liveIdCard;
    /**
     * This field and the two after it, details and genre, describe the registered residence,
     * separate from the live_address group below that describes where the person actually stays.
     */
    @SerializedName("residence_address")
    private String residenceAddress;
    @SerializedName("residence_address_details")
    private String residenceAddressDetails;
    @SerializedName("residence_address_genre")
    private String residenceAddressGenre;
    /**
     * Phone number as a plain string, so leading zeros or a plus sign survive unchanged.
     */
    @SerializedName("live_phone")
    private String livePhone;
    @SerializedName("live_address")
    private String liveAddress;
    @SerializedName("live_address_details")
    private String liveAddressDetails;
    @SerializedName("live_home_genre")
    private String liveHomeGenre;
    @SerializedName("live_reson")
    private String liveReson;
    @SerializedName("live_manner")
    private String liveManner;
    /**
     * The owner's name and identity number, together with owner_relation, link the resident to the
     * property owner.
     */
    @SerializedName("live_owner_name")
    private String liveOwnerName;
    @SerializedName("live_owner_name_id_card")
    private String liveOwnerNameIdCard;
    @SerializedName("owner_relation")
    private String ownerRelation;
    /**
     * Another date-like value kept as text, like live_birthday, come_time and leave_time.
     */
    @SerializedName("live_time")
    private String liveTime;
    @SerializedName("marriage_status")
    private String marriageStatus;
    @SerializedName("profession")
    private String profession;
    @SerializedName("political_status")
    private String politicalStatus;
    @SerializedName("unit_name")
    private String unitName;
    @SerializedName("unit_address")
    private String unitAddress;
    /**
     * The JSON key is plural, "unit_address_details", while the field and its accessors use the
     * singular unitAddressDetail; renaming either side alone changes the wire format or the Java
     * API.
     */
    @SerializedName("unit_address_details")
    private String unitAddressDetail;
    @SerializedName("cultural_level")
    private String culturalLevel;
    /**
     * Also an int, so an unset user id is 0.
     */
    @SerializedName("user_id")
    private int userId;
    /**
     * come_time and leave_time are strings with no ordering check, so leave before come is not
     * rejected here.
     */
    @SerializedName("come_time")
    private String comeTime;
    @SerializedName("leave_time")
    private String leaveTime;

    /**
     * All accessors below are plain reads and writes of a single field; their order in the class
     * does not affect serialization, which follows the fields.
     */
    public int getId(){
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Name, gender, ethnic group and birthday are each independent strings with no
     * cross-validation between them.
     */
    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveGender() {
        return liveGender;
    }

    public void setLiveGender(String liveGender) {
        this.liveGender = liveGender;
    }

    public String getLiveEthnic() {
        return liveEthnic;
    }

    public String getLiveBirthday() {
        return liveBirthday;
    }

    public void setLiveBirthday(String liveBirthday) {
        this.liveBirthday = liveBirthday;
    }

    /**
     * The ethnic-group setter sits apart from its getter but works the same way as every other
     * setter.
     */
    public void setLiveEthnic(String liveEthnic) {
        this.liveEthnic = liveEthnic;
    }

    public String getLiveIdCard() {
        return liveIdCard;
    }

    public void setLiveIdCard(String liveIdCard) {
        this.liveIdCard = liveIdCard;
    }

    public String getResidenceAddress() {
        return residenceAddress;
    }

    public void setResidenceAddress(String residenceAddress) {
        this.residenceAddress = residenceAddress;
    }

    public String getResidenceAddressDetails() {
        return residenceAddressDetails;
    }

    public void setResidenceAddressDetails(String residenceAddressDetails) {
        this.residenceAddressDetails = residenceAddressDetails;
    }

    public String getResidenceAddressGenre() {
        return residenceAddressGenre;
    }

    public void setResidenceAddressGenre(String residenceAddressGenre) {
        this.residenceAddressGenre = residenceAddressGenre;
    }

    public String getLivePhone() {
        return livePhone;
    }

    public void setLivePhone(String livePhone) {
        this.livePhone = livePhone;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getLiveAddressDetails() {
        return liveAddressDetails;
    }

    public void setLiveAddressDetails(String liveAddressDetails) {
        this.liveAddressDetails = liveAddressDetails;
    }

    public String getLiveHomeGenre() {
        return liveHomeGenre;
    }

    public void setLiveHomeGenre(String liveHomeGenre) {
        this.liveHomeGenre = liveHomeGenre;
    }

    public String getLiveReson() {
        return liveReson;
    }

    public void setLiveReson(String liveReson) {
        this.liveReson = liveReson;
    }

    public String getLiveManner() {
        return liveManner;
    }

    public void setLiveManner(String liveManner) {
        this.liveManner = liveManner;
    }

    public String getLiveOwnerName() {
        return liveOwnerName;
    }

    public void setLiveOwnerName(String liveOwnerName) {
        this.liveOwnerName = liveOwnerName;
    }

    public String getLiveOwnerNameIdCard() {
        return liveOwnerNameIdCard;
    }

    public void setLiveOwnerNameIdCard(String liveOwnerNameIdCard) {
        this.liveOwnerNameIdCard = liveOwnerNameIdCard;
    }

    public String getOwnerRelation() {
        return ownerRelation;
    }

    public void setOwnerRelation(String ownerRelation) {
        this.ownerRelation = ownerRelation;
    }

    public String getMarriageStatus() {
        return marriageStatus;
    }

    public void setMarriageStatus(String marriageStatus) {
        this.marriageStatus = marriageStatus;
    }

    public String getCulturalLevel() {
        return culturalLevel;
    }

    public void setCulturalLevel(String culturalLevel) {
        this.culturalLevel = culturalLevel;
    }

    public String getPoliticalStatus() {
        return politicalStatus;
    }

    public void setPoliticalStatus(String politicalStatus) {
        this.politicalStatus = politicalStatus;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitAddress() {
        return unitAddress;
    }

    public void setUnitAddress(String unitAddress) {
        this.unitAddress = unitAddress;
    }

    /**
     * Accessor pair for the field bound to "unit_address_details".
     */
    public String getUnitAddressDetail() {
        return unitAddressDetail;
    }

    public void setUnitAddressDetail(String unitAddressDetail) {
        this.unitAddressDetail = unitAddressDetail;
    }

    public String getComeTime() {
        return comeTime;
    }

    public void setComeTime(String comeTime) {
        this.comeTime = comeTime;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }
}
