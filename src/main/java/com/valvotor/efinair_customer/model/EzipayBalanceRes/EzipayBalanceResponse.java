/*
 * Gson reply with resultcode and message, carrying the wallet balance as a list of EzipayBalance
 * under ezipay_balance.
 */
package com.valvotor.efinair_customer.model.EzipayBalanceRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EzipayBalanceResponse {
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

    /**
     * A list even though the key names one balance; a missing key leaves it null.
     */
    @SerializedName("ezipay_balance")
    @Expose
    private List<EzipayBalance> ezipayBalance;

    public List<EzipayBalance> getEzipayBalance() {
        return ezipayBalance;
    }
}
