/*
 * Holds a wallet balance that Gson decodes from the keys "LastRecharge" and "WalletAmount", with
 * plain accessors.
 */
package com.valvotor.efinair_customer.model.EzipayBalanceRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EzipayBalance {
    @SerializedName("LastRecharge")
    @Expose
    private String lastRecharge;

    public String getLastRecharge() {
        return lastRecharge;
    }

    public void setLastRecharge(String lastRecharge) {
        this.lastRecharge = lastRecharge;
    }
    /**
     * As a Double, the balance stays null when its key is absent or null, so it needs a check
     * before unboxing.
     */
    @SerializedName("WalletAmount")
    @Expose
    private Double WalletAmount;

    public Double getWalletAmount() {
        return WalletAmount;
    }

    public void setWalletAmount(Double walletAmount) {
        WalletAmount = walletAmount;
    }
}
