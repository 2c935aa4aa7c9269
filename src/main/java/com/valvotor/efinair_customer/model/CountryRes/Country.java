/*
 * One country entry, with both id and name kept as strings.
 */
package com.valvotor.efinair_customer.model.CountryRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country {
    /**
     * A string, unlike City's Integer id, matching the string country_id stored in the session.
     */
    @SerializedName("country_id")
    @Expose
    private String country_id;

    public String getCountry_id() {
        return country_id;
    }

    @SerializedName("country_name")
    @Expose
    private String country_name;

    public String getCountry_name() {
        return country_name;
    }
}
