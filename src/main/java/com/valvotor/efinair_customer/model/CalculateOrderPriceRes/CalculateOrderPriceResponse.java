package com.valvotor.efinair_customer.model.CalculateOrderPriceRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the price, create and update order replies. order_price is a single object,
 * not a list; grouporderno is the group order number of a created or updated order.
 */
public class CalculateOrderPriceResponse {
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

    @SerializedName("order_price")
    @Expose
    private OrderPrice orderPrice;

    public OrderPrice getOrderPrice() {
        return orderPrice;
    }

    @SerializedName("grouporderno")
    @Expose
    private String groupOrderNo;

    public String getGroupOredrNo() {
        return groupOrderNo;
    }
}
