/*
 * Wraps the list of drop addresses that Gson reads from the JSON key "multi_drop_address".
 */
package com.valvotor.efinair_customer.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderMultiDropDetails {

    @SerializedName("multi_drop_address")
    private List<OrderDropDetails> orderDropDetails;

    public List<OrderDropDetails> getOrderDropDetails() {
        return orderDropDetails;
    }

    public void setOrderDropDetails(List<OrderDropDetails> orderDropDetails) {
        this.orderDropDetails = orderDropDetails;
    }
}
