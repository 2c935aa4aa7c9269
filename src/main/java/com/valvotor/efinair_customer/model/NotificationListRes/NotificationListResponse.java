/*
 * Gson reply with resultcode, message and the Notification list from notification_list.
 */
package com.valvotor.efinair_customer.model.NotificationListRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListResponse {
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
     * Null rather than empty when notification_list is missing.
     */
    @SerializedName("notification_list")
    @Expose
    private List<Notification> notificationList;

    public List<Notification> getNotificationList() {
        return notificationList;
    }
}
