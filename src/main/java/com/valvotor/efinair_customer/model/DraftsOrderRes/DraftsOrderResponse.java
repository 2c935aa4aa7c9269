/*
 * Gson reply of saved draft orders: resultcode, message and the DraftsOrder entries read from
 * draft_orders.
 */
package com.valvotor.efinair_customer.model.DraftsOrderRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DraftsOrderResponse {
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
     * Null when the reply has no draft_orders key.
     */
    @SerializedName("draft_orders")
    @Expose
    private List<DraftsOrder> draftsOrderList;

    public List<DraftsOrder> getDraftsOrderList() {
        return draftsOrderList;
    }
}
