/*
 * Filled by the app through setters only and written out by Gson, with each field under its
 * snake_case key.
 */
package com.valvotor.efinair_customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one drop point, sent as the Drop_address part or inside Multi_drop_address.
 */
public class OrderDropDetails {
    @SerializedName("address")
    @Expose
    private String address;

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Coordinates are sent as text, as FavouriteLocation receives them.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @SerializedName("longitude")
    @Expose
    private String longitude;

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @SerializedName("landmark")
    @Expose
    private String landmark;

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    /**
     * A field left unset stays null, and Gson's default settings leave null fields out of the
     * JSON.
     */
    @SerializedName("contact_person")
    @Expose
    private String contactPerson;

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    /**
     * Kept as text, so leading zeros and a plus sign survive.
     */
    @SerializedName("contact_no")
    @Expose
    private String contactNo;

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    /**
     * Date and time texts are sent exactly as set. Validation.date_array yields "yyyy-MM-dd" and
     * the slot lists give "HH:mm", but nothing here enforces either form.
     */
    @SerializedName("required_date")
    @Expose
    private String requiredDate;

    public void setRequiredDate(String requiredDate) {
        this.requiredDate = requiredDate;
    }

    @SerializedName("from_time")
    @Expose
    private String fromTime;

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    @SerializedName("to_time")
    @Expose
    private String toTime;

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
