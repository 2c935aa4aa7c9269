/*
 * Gson reply listing cities: resultcode, message and the City entries from city_data.
 */
package com.valvotor.efinair_customer.model.CityRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityResponse {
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
     * Null when the reply has no city_data key.
     */
    @SerializedName("city_data")
    @Expose
    private List<City> cityData;

    public List<City> getCityData() {
        return cityData;
    }
}
