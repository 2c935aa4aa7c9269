/*
 * Holds only the delivery status string that Gson reads from the JSON key "delivery_status"; the
 * field stays null when that key is absent.
 */
package com.valvotor.efinair_customer.model.PickupOrderRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PickupOrderStatus {

    @SerializedName("delivery_status")
    @Expose
    private String delivery_Status;

    public String getDelivery_Status() {
        return delivery_Status;
    }

    public void setDelivery_Status(String delivery_Status) {
        this.delivery_Status = delivery_Status;
    }
}
