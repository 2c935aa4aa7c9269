/*
 * Gson reply of the chat call: resultcode and message, plus the ChatDetails list read from
 * chat_details.
 */
package com.valvotor.efinair_customer.model.ChatRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatResponse {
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
     * Null, not an empty list, when the reply has no chat_details key.
     */
    @SerializedName("chat_details")
    @Expose
    private List<ChatDetails> chatMeassageDetailsList;

    public List<ChatDetails> getChatMeassageDetailsList() {
        return chatMeassageDetailsList;
    }
}
