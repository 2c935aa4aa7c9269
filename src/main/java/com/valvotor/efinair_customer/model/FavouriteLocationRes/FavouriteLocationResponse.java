/*
 * Gson reply with resultcode, message and the FavouriteLocation entries read from
 * favourite_locations.
 */
package com.valvotor.efinair_customer.model.FavouriteLocationRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavouriteLocationResponse {
    @SerializedName("resultcode")
    @Expose
    private String resultcode;

    public String getResultcode() {
        return resultcode;
    }

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    /**
     * Null rather than empty when the key is absent.
     */
    @SerializedName("favourite_locations")
    @Expose
    private List<FavouriteLocation> favouriteLocations;

    public List<FavouriteLocation> getFavouriteLocations() {
        return favouriteLocations;
    }
}
