/*
 * Wraps an order-list reply with resultcode and message as text. Gson leaves order_details null,
 * not empty, when the key is absent, so check getOrderDetails for null before iterating.
 */
package com.valvotor.efinair_customer.model.OrderRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListResponse {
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

    @SerializedName("order_details")
    @Expose
    private List<OrderDetails> orderDetails;

    public List<OrderDetails> getOrderDetails() {
        return orderDetails;
    }
}
