/*
 * Gson reply of a login call: resultcode and message, plus a list of Login records under
 * login_data.
 */
package com.valvotor.efinair_customer.model.LoginRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a login reply. login_data holds the logged-in user's record.
 */
public class LoginResponse {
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
     * A list, so the record is read by index, as in getLoginData().get(0). That call throws on an
     * empty list, and a missing key leaves the list null.
     */
    @SerializedName("login_data")
    @Expose
    private List<Login> loginData;

    public List<Login> getLoginData() {
        return loginData;
    }
}
