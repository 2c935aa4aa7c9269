package com.valvotor.efinair_customer.model.VehicleTypesRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * vehicle_type_id is an Integer and stays null when the key is missing, so comparing it with
 * an int then throws a NullPointerException.
 */
public class VehicleTypes {
    @SerializedName("vehicle_type_id")
    @Expose
    private Integer vehicleTypeId;

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    @SerializedName("vehicle_type")
    @Expose
    private String vehicleType;

    public String getVehicleType() {
        return vehicleType;
    }
}
