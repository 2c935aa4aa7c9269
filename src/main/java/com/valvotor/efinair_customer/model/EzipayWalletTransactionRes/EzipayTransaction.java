package com.valvotor.efinair_customer.model.EzipayWalletTransactionRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one wallet transaction. time is "HH:mm:ss"; type is "Wallet Recharge" or ends with
 * "-" and the order number.
 */
public class EzipayTransaction {
    @SerializedName("amount")
    @Expose
    private Double amount;

    public Double getAmount() {
        return amount;
    }

    @SerializedName("time")
    @Expose
    private String time;

    public String getTime() {
        return time;
    }

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    @SerializedName("type")
    @Expose
    private String type;

    public String getType() {
        return type;
    }
}
