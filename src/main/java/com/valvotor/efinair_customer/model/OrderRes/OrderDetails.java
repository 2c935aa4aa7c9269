/*
 * Receives one order as parsed from the server: identifiers, status and payment, vehicle and
 * goods, charges and distance, both endpoints with coordinates and contact, and the assigned
 * driver. Gson sets the private fields by reflection and the class offers only getters, so nothing
 * can change a parsed order through it.
 */
package com.valvotor.efinair_customer.model.OrderRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one customer order (one drop of a group order). Integer and Double fields stay
 * null when the key is missing.
 */
public class OrderDetails {
    @SerializedName("customer_order_id")
    @Expose
    private Integer customerOrderId;

    /**
     * Returns the boxed value; assigning it to an int unboxes it and throws NullPointerException
     * when the key was missing.
     */
    public Integer getCustomerOrderId() {
        return customerOrderId;
    }

    @SerializedName("order_no")
    @Expose
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * The JSON key grouporderno has no separators, and Order_date below starts with a capital
     * letter; Gson matches keys case-sensitively, so a field renamed in Java must keep its
     * annotation key unchanged.
     */
    @SerializedName("grouporderno")
    @Expose
    private String groupOrderNo;

    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    @SerializedName("Order_date")
    @Expose
    private String orderDate;

    public String getOrderDate() {
        return orderDate;
    }

    /**
     * Kept as the raw status string with no enum mapping, so any value the server sends passes
     * through unchanged.
     */
    @SerializedName("delivery_status")
    @Expose
    private String deliveryStatus;

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    @SerializedName("payment_type")
    @Expose
    private String paymentType;

    public String getPaymentType() {
        return paymentType;
    }

    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;

    public String getPaymentStatus() {
        return paymentStatus;
    }

    @SerializedName("vehicle_type_id")
    @Expose
    private Integer vehicleTypeId;

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    @SerializedName("vehicle_type")
    @Expose
    private String vehicleType;

    public String getVehicleType() {
        return vehicleType;
    }

    @SerializedName("goods_desc")
    @Expose
    private String goodsDesc;

    public String getGoodsDesc() {
        return goodsDesc;
    }

    @SerializedName("goods_weight")
    @Expose
    private String goodsWeight;

    public String getGoodsWeight() {
        return goodsWeight;
    }

    @SerializedName("spl_remarks")
    @Expose
    private String splRemarks;

    public String getSplRemarks() {
        return splRemarks;
    }

    /**
     * Binary floating point stores an amount such as 0.1 inexactly, so round when formatting and
     * avoid == on totals.
     */
    @SerializedName("total_charges")
    @Expose
    private Double totalCharges;

    public Double getTotalCharges() {
        return totalCharges;
    }

    @SerializedName("distance")
    @Expose
    private String distance;

    public String getDistance() {
        return distance;
    }

    @SerializedName("from_address")
    @Expose
    private String fromAddress;

    public String getFromAddress() {
        return fromAddress;
    }

    /**
     * Coordinates arrive as strings, and turning them into a map position needs
     * Double.parseDouble, which throws NullPointerException for null and NumberFormatException for
     * non-numeric text.
     */
    @SerializedName("from_latitude")
    @Expose
    private String from_latitude;

    /**
     * Getter names keep the underscores of their fields, so callers must use these exact names.
     */
    public String getFrom_latitude() {
        return from_latitude;
    }

    @SerializedName("from_longitude")
    @Expose
    private String from_longitude;

    public String getFrom_longitude() {
        return from_longitude;
    }

    @SerializedName("from_landmark")
    @Expose
    private String from_landmark;

    public String getFrom_landmark() {
        return from_landmark;
    }

    /**
     * Only the start of the pickup window is read back; the request model's to_time has no
     * counterpart in this class.
     */
    @SerializedName("pickup_from_time")
    @Expose
    private String pickupFromTime;

    public String getPickupFromTime() {
        return pickupFromTime;
    }

    @SerializedName("to_address")
    @Expose
    private String toAddress;

    public String getToAddress() {
        return toAddress;
    }

    @SerializedName("to_latitude")
    @Expose
    private String to_latitude;

    public String getTo_latitude() {
        return to_latitude;
    }

    @SerializedName("to_longitude")
    @Expose
    private String to_longitude;

    public String getTo_longitude() {
        return to_longitude;
    }

    @SerializedName("to_landmark")
    @Expose
    private String to_landmark;

    public String getTo_landmark() {
        return to_landmark;
    }

    @SerializedName("to_contact_person")
    @Expose
    private String toContactPerson;

    public String getToContactPerson() {
        return toContactPerson;
    }

    @SerializedName("to_contact_mobile")
    @Expose
    private String toContactMobile;

    public String getToContactMobile() {
        return toContactMobile;
    }

    @SerializedName("drop_from_time")
    @Expose
    private String dropFromTime;

    public String getDropFromTime() {
        return dropFromTime;
    }

    @SerializedName("driver_user_id")
    @Expose
    private Integer driverUserId;

    public Integer getDriverUserId() {
        return driverUserId;
    }

    @SerializedName("drivername")
    @Expose
    private String driverName;

    public String getDriverName() {
        return driverName;
    }

    /**
     * The field name does not match the key drivermobile; only the annotation ties the two
     * together.
     */
    @SerializedName("drivermobile")
    @Expose
    private String driver_mobile_no;

    public String getDriver_mobile_no() {
        return driver_mobile_no;
    }
}
