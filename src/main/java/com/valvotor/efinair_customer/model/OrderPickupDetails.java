/*
 * Collects the pickup point of an order for sending. The setters fill private fields that Gson
 * writes under the key named in each @SerializedName. There are no getters, so the values leave
 * the object only through serialization, and a field never set stays null.
 */
package com.valvotor.efinair_customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the Pickup_address request part. from_time and to_time are sent only for a later
 * delivery.
 */
public class OrderPickupDetails {
    @SerializedName("address")
    @Expose
    private String address;

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Coordinates are text, sent exactly as the caller formats them; nothing here parses or rounds
     * them.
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
