/*
 * Gson reply with the wallet's transaction history: EzipayTransaction entries under
 * transaction_history, plus resultcode and message.
 */
package com.valvotor.efinair_customer.model.EzipayWalletTransactionRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EzipayTransactionHistoryResponse {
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
     * Each entry's time is "HH:mm:ss", which Validation.parseHHmmssToHHMM shortens to "HH:mm".
     */
    @SerializedName("transaction_history")
    @Expose
    private List<EzipayTransaction> ezipayTransactionsHistory;

    public List<EzipayTransaction> getEzipayTransactionsHistory() {
        return ezipayTransactionsHistory;
    }
}
