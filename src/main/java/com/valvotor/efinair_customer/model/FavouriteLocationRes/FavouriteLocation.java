/*
 * One saved place from favourite_locations: the name it is saved under, its address and its
 * coordinates.
 */
package com.valvotor.efinair_customer.model.FavouriteLocationRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The coordinates arrive as strings and are never converted here.
 */
public class FavouriteLocation {
    @SerializedName("address")
    @Expose
    private String address;

    public String getAddress() {
        return address;
    }

    @SerializedName("fav_name")
    @Expose
    private String favName;

    public String getFavName() {
        return favName;
    }

    /**
     * Turning these into numbers needs something like Double.parseDouble, which throws on null or
     * non-numeric text.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    public String getLatitude() {
        return latitude;
    }

    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getLongitude() {
        return longitude;
    }
}
