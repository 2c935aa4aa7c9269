/*
 * Wraps the vehicle-type reply with resultcode and message as text. vehicle_types becomes a list
 * of VehicleTypes, left null rather than empty when the key is missing.
 */
package com.valvotor.efinair_customer.model.VehicleTypesRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleTypesResponse {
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

    @SerializedName("vehicle_types")
    @Expose
    private List<VehicleTypes> vehicleTypes;

    public List<VehicleTypes> getVehicleTypes() {
        return vehicleTypes;
    }
}
