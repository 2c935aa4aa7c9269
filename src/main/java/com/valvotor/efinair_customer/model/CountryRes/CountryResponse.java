/*
 * Gson reply with resultcode, message and the Country list under country_data.
 */
package com.valvotor.efinair_customer.model.CountryRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryResponse {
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
     * Stays null when the reply lacks country_data.
     */
    @SerializedName("country_data")
    @Expose
    private List<Country> countryData;

    public List<Country> getCountryData() {
        return countryData;
    }
}
