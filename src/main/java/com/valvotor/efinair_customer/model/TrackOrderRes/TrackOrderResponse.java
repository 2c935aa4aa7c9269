/*
 * Wraps a tracking reply with resultcode and message as text. Gson leaves track_order_details null
 * when the key is missing, so check the list for null before taking an element.
 */
package com.valvotor.efinair_customer.model.TrackOrderRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackOrderResponse {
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

    @SerializedName("track_order_details")
    @Expose
    private List<TrackOrderDetails> trackOrderDetails;

    public List<TrackOrderDetails> getTrackOrderDetails() {
        return trackOrderDetails;
    }
}
