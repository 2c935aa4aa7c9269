/*
 * Holds one notification entry decoded by Gson, with each field bound to its JSON key by
 * @SerializedName. The getters and setters only read and replace the fields. The two ids are
 * Integer, so they are null rather than 0 when a key is missing.
 */
package com.valvotor.efinair_customer.model.NotificationListRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {
    @SerializedName("notification_id")
    @Expose
    private Integer notification_id;

    public Integer getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(Integer notification_id) {
        this.notification_id = notification_id;
    }
    @SerializedName("appuser_id")
    @Expose
    private Integer appuser_id;

    public Integer getAppuser_id() {
        return appuser_id;
    }

    public void setAppuser_id(Integer appuser_id) {
        this.appuser_id = appuser_id;
    }
    @SerializedName("notification_title")
    @Expose
    private String notificationTitle;

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }
    @SerializedName("notification_text")
    @Expose
    private String notification_text;

    public String getNotification_text() {
        return notification_text;
    }

    public void setNotification_text(String notification_text) {
        this.notification_text = notification_text;
    }
    /**
     * The notification date and the read date are kept as raw strings. Any parsing happens outside
     * this class, and sorting the strings directly orders them by character, not by time.
     */
    @SerializedName("notification_date")
    @Expose
    private String notification_date;

    public String getNotification_date() {
        return notification_date;
    }

    public void setNotification_date(String notification_date) {
        this.notification_date = notification_date;
    }
    /**
     * Read status is a String, not a boolean, so callers must compare its text; this class defines
     * no values for it and does no conversion.
     */
    @SerializedName("read_status")
    @Expose
    private String read_status;

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }
    @SerializedName("read_date")
    @Expose
    private String read_date;

    public String getRead_date() {
        return read_date;
    }

    public void setRead_date(String read_date) {
        this.read_date = read_date;
    }
    @SerializedName("record_status")
    @Expose
    private String record_status;

    public String getRecord_status() {
        return record_status;
    }

    public void setRecord_status(String record_status) {
        this.record_status = record_status;
    }
}
