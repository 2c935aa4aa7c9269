/*
 * Holds one login_data record as Gson maps it. It carries the identity and contact fields, the
 * wallet balance, the country, and the ref_table and login_mode texts. Most fields line up with a
 * parameter of Validation.createLoginSession, which takes every value as a String.
 */
package com.valvotor.efinair_customer.model.LoginRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one login record. appuser_id, customer_id and efinpay_balance stay null when
 * the key is missing.
 */
public class Login {
    /**
     * Free text from the server; this class defines no values for it.
     */
    @SerializedName("ref_table")
    @Expose
    private String ref_table;

    public String getRef_table() {
        return ref_table;
    }

    /**
     * createLoginSession takes String ids, so this Integer must become text first. String.valueOf
     * on a null gives "null", which Validation.nullvalue maps to "".
     */
    @SerializedName("appuser_id")
    @Expose
    private Integer appuser_id;

    public Integer getAppuser_id() {
        return appuser_id;
    }

    @SerializedName("user_name")
    @Expose
    private String user_name;

    public String getUser_name() {
        return user_name;
    }

    @SerializedName("customer_id")
    @Expose
    private Integer customer_id;

    public Integer getCustomer_id() {
        return customer_id;
    }

    @SerializedName("first_name")
    @Expose
    private String first_name;

    public String getFirst_name() {
        return first_name;
    }

    @SerializedName("last_name")
    @Expose
    private String last_name;

    public String getLast_name() {
        return last_name;
    }

    @SerializedName("email")
    @Expose
    private String email;

    public String getEmail() {
        return email;
    }

    /**
     * The key is mobile_no here but customer_mobile in the session.
     */
    @SerializedName("mobile_no")
    @Expose
    private String mobile_no;

    public String getMobile_no() {
        return mobile_no;
    }

    @SerializedName("address")
    @Expose
    private String address;

    public String getAddress() {
        return address;
    }

    @SerializedName("city_name")
    @Expose
    private String city_name;

    public String getCity_name() {
        return city_name;
    }

    /**
     * A Double, so as text 12.5 becomes "12.5" and 10 becomes "10.0". That text is what a
     * String.valueOf conversion would store as ezipay_balance.
     */
    @SerializedName("efinpay_balance")
    @Expose
    private Double efinpay_balance;

    public Double getEfinpay_balance() {
        return efinpay_balance;
    }

    /**
     * Already a string, so it can go straight into the session's country_id.
     */
    @SerializedName("country_id")
    @Expose
    private String country_id;

    public String getCountry_id() {
        return country_id;
    }

    @SerializedName("country_name")
    @Expose
    private String country_name;

    public String getCountry_name() {
        return country_name;
    }

    /**
     * Free text like ref_table; no values are defined here.
     */
    @SerializedName("login_mode")
    @Expose
    private String login_mode;

    public String getLogin_mode() {
        return login_mode;
    }
}
