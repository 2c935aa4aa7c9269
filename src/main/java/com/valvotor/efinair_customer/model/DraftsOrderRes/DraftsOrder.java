/*
 * Holds one draft order as Gson decodes it from JSON. Each private field is bound to a JSON key
 * through @SerializedName, and the getters and setters only read and replace those fields, with no
 * checks or conversion. The ids and the amount are boxed types, so a key that is missing or null
 * in the JSON leaves them null, and unboxing them into int or double then throws a
 * NullPointerException. Dates, times, coordinates and weight stay as raw strings, so callers do
 * any parsing. The @Expose on each field only has an effect if the Gson instance is built to
 * exclude fields that lack it.
 */
package com.valvotor.efinair_customer.model.DraftsOrderRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DraftsOrder {
    @SerializedName("customer_id")
    @Expose
    private Integer customerId;

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }
    @SerializedName("grouporderno")
    @Expose
    private String groupOrderNo;

    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    public void setGroupOrderNo(String groupOrderNo) {
        this.groupOrderNo = groupOrderNo;
    }
    /**
     * Gson matches key names exactly, so the capitalised "Order_date" must stay as written; the
     * capital O in the Java field name has no effect on the JSON.
     */
    @SerializedName("Order_date")
    @Expose
    private String OrderDate;

    public String getOrderDate() {
        return OrderDate;
    }

    /**
     * The setter assigns without this. because the parameter orderDate differs in case from the
     * field and so does not shadow it.
     */
    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    @SerializedName("payment_type")
    @Expose
    private String paymentType;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @SerializedName("vehicle_type_id")
    @Expose
    private Integer vehicleTypeId;

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }
    @SerializedName("vehicle_type")
    @Expose
    private String vehicleType;

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    @SerializedName("pickup_from_time")
    @Expose
    private String pickupFromTime;

    public String getPickupFromTime() {
        return pickupFromTime;
    }

    public void setPickupFromTime(String pickupFromTime) {
        this.pickupFromTime = pickupFromTime;
    }
    @SerializedName("pickup_to_time")
    @Expose
    private String pickupToTime;

    public String getPickupToTime() {
        return pickupToTime;
    }

    public void setPickupToTime(String pickupToTime) {
        this.pickupToTime = pickupToTime;
    }
    @SerializedName("from_address")
    @Expose
    private String fromAddress;

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    @SerializedName("from_contact_person")
    @Expose
    private String fromContactPerson;

    public String getFromContactPerson() {
        return fromContactPerson;
    }

    public void setFromContactPerson(String fromContactPerson) {
        this.fromContactPerson = fromContactPerson;
    }
    @SerializedName("from_contact_mobile")
    @Expose
    private String fromContactMobile;

    public String getFromContactMobile() {
        return fromContactMobile;
    }

    public void setFromContactMobile(String fromContactMobile) {
        this.fromContactMobile = fromContactMobile;
    }
    @SerializedName("driver_id")
    @Expose
    private Integer driverId;

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }
    @SerializedName("drivername")
    @Expose
    private String driverName;

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * Gson reads the key "drivermobile". The Java field, getter and setter names can change freely
     * without affecting decoding, but changing the annotation value would leave this field null.
     */
    @SerializedName("drivermobile")
    @Expose
    private String driver_mobile_no;

    public String getDriver_mobile_no() {
        return driver_mobile_no;
    }

    public void setDriver_mobile_no(String driver_mobile_no) {
        this.driver_mobile_no = driver_mobile_no;
    }

    /**
     * The coordinates arrive as strings. A caller that needs numbers must parse them, and
     * Double.parseDouble throws NumberFormatException on an empty or non-numeric value and
     * NullPointerException when the field is null.
     */
    @SerializedName("from_latitude")
    @Expose
    private String from_latitude;

    public String getFrom_latitude() {
        return from_latitude;
    }

    public void setFrom_latitude(String from_latitude) {
        this.from_latitude = from_latitude;
    }

    @SerializedName("from_longitude")
    @Expose
    private String from_longitude;

    public String getFrom_longitude() {
        return from_longitude;
    }

    public void setFrom_longitude(String from_longitude) {
        this.from_longitude = from_longitude;
    }

    @SerializedName("delivery_status")
    @Expose
    private String deliveryStatus;

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }
    @SerializedName("from_landmark")
    @Expose
    private String from_landmark;

    public String getFrom_landmark() {
        return from_landmark;
    }

    public void setFrom_landmark(String from_landmark) {
        this.from_landmark = from_landmark;
    }

    /**
     * Gson matches the capitalised "Amount" case-sensitively, like "Order_date". As a Double it
     * stays null when the key is absent, so code that unboxes it, for example into a double total,
     * needs a null check first.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
    @SerializedName("goods_desc")
    @Expose
    private String goodsDesc;

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }
    /**
     * Weight is kept as text, so a value such as "12.5" is never turned into a number here.
     */
    @SerializedName("goods_weight")
    @Expose
    private String goodsWeight;

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }
    /**
     * The delivery and payment statuses are plain strings; this class neither limits them to a set
     * of values nor interprets them.
     */
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;


    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

}
