/*
 * Gson fills the three charge fields from a reply's order_price object; the class has only
 * getters.
 */
package com.valvotor.efinair_customer.model.CalculateOrderPriceRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The charges are kept as text, as the server sends them.
 */
public class OrderPrice {
    /**
     * Each field stays null when its key is missing from the reply.
     */
    @SerializedName("delivery_charges")
    @Expose
    private String deliveryCharges;

    public String getDeliveryCharges() {
        return deliveryCharges;
    }

    @SerializedName("tax_amount")
    @Expose
    private String taxAmount;

    public String getTaxAmount() {
        return taxAmount;
    }

    @SerializedName("total_charges")
    @Expose
    private String totalCharges;

    /**
     * Taken from the reply as is; nothing here adds delivery and tax.
     */
    public String getTotalCharges() {
        return totalCharges;
    }
}
