/*
 * Holds one chat message as Gson reads it from a chat_details entry: the text, its time and the
 * side it belongs to.
 */
package com.valvotor.efinair_customer.model.ChatRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * message_align_type is 1 for a message sent by the asking user, 0 otherwise.
 */
public class ChatDetails {
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    /**
     * Kept as the raw text the server sends; nothing here parses it.
     */
    @SerializedName("chat_datetime")
    @Expose
    private String chatDatetime;

    public String getChatDatetime() {
        return chatDatetime;
    }

    /**
     * An Integer, so a missing key gives null and unboxing it to int throws.
     */
    @SerializedName("message_align_type")
    @Expose
    private Integer messageAlignType;

    public Integer getMessageAlignType() {
        return messageAlignType;
    }
}
