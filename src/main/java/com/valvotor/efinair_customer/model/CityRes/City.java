/*
 * One city entry of a city_data list, with an Integer id and a name.
 */
package com.valvotor.efinair_customer.model.CityRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City {
    /**
     * An Integer, so a missing id stays null.
     */
    @SerializedName("city_id")
    @Expose
    private Integer cityId;

    public Integer getCityId() {
        return cityId;
    }

    @SerializedName("city_name")
    @Expose
    private String cityName;

    public String getCityName() {
        return cityName;
    }
}
