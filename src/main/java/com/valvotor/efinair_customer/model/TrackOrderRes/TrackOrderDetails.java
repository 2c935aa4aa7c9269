/*
 * Receives one tracking record: the delivery status, four rider stages (accept, start, pickup,
 * drop) each with a date, a latitude and a longitude, and the two image values. Gson fills the
 * private fields and the class offers only getters, so each stage is read through the three
 * getters that share its prefix.
 */
package com.valvotor.efinair_customer.model.TrackOrderRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an order's tracking. The rider's dates and coordinates per stage are text and
 * stay null until the rider reaches that stage.
 */
public class TrackOrderDetails {
    @SerializedName("delivery_status")
    @Expose
    private String deliveryStatus;

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    /**
     * Dates are not parsed here; their format is whatever the server writes.
     */
    @SerializedName("rider_accept_date")
    @Expose
    private String riderAcceptDate;

    public String getRiderAcceptDate() {
        return riderAcceptDate;
    }

    /**
     * Latitude and longitude are separate strings, so a position needs both to be non-null, and
     * Double.parseDouble throws on null or non-numeric text.
     */
    @SerializedName("rider_accept_lat")
    @Expose
    private String riderAcceptLat;

    public String getRiderAcceptLat() {
        return riderAcceptLat;
    }

    @SerializedName("rider_accept_long")
    @Expose
    private String riderAcceptLong;

    public String getRiderAcceptLong() {
        return riderAcceptLong;
    }

    @SerializedName("rider_start_date")
    @Expose
    private String riderStartDate;

    /**
     * Each stage repeats the same date, lat and long trio, so adding a stage means three fields,
     * three keys and three getters.
     */
    public String getRiderStartDate() {
        return riderStartDate;
    }

    @SerializedName("rider_start_lat")
    @Expose
    private String riderStartLat;

    public String getRiderStartLat() {
        return riderStartLat;
    }

    @SerializedName("rider_start_long")
    @Expose
    private String riderStartLong;

    public String getRiderStartLong() {
        return riderStartLong;
    }

    @SerializedName("rider_pickup_date")
    @Expose
    private String riderPickupDate;

    public String getRiderPickupDate() {
        return riderPickupDate;
    }

    @SerializedName("rider_pickup_lat")
    @Expose
    private String riderPickupLat;

    public String getRiderPickupLat() {
        return riderPickupLat;
    }

    @SerializedName("rider_pickup_long")
    @Expose
    private String riderPickupLong;

    public String getRiderPickupLong() {
        return riderPickupLong;
    }

    @SerializedName("rider_drop_date")
    @Expose
    private String riderDropDate;

    public String getRiderDropDate() {
        return riderDropDate;
    }

    @SerializedName("rider_drop_lat")
    @Expose
    private String riderDropLat;

    public String getRiderDropLat() {
        return riderDropLat;
    }

    @SerializedName("rider_drop_long")
    @Expose
    private String riderDropLong;

    public String getRiderDropLong() {
        return riderDropLong;
    }

    /**
     * Image values are kept as the raw strings the server sends; this class neither loads nor
     * checks them.
     */
    @SerializedName("pickup_image")
    @Expose
    private String pickupImage;

    public String getPickupImage() {
        return pickupImage;
    }

    @SerializedName("drop_image")
    @Expose
    private String dropImage;

    public String getDropImage() {
        return dropImage;
    }
}
