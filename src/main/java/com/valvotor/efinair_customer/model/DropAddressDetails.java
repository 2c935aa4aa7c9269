/*
 * Holds one drop-off point: address, coordinates, contact, chosen time strings, three lists of
 * date and time strings, and three int positions. It has no Gson annotations and every field is
 * public, so code can read or write the fields directly and bypass the accessors, which do nothing
 * more than that anyway.
 */
package com.valvotor.efinair_customer.model;

import java.util.ArrayList;

public class DropAddressDetails {
    /**
     * Each String field starts as null until it is assigned.
     */
    public String address, longitude, latitude, address_details, contact_number, contact_person, dropFromTime, dropToTime;
    /**
     * The setters store the caller's list reference and the getters return that same reference, so
     * a change made through either side is seen by both. No list is created here, so these fields
     * stay null until a setter or a direct assignment runs.
     */
    public ArrayList<String> drop_date, drop_from_time, drop_to_time;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress_details() {
        return address_details;
    }

    public void setAddress_details(String address_details) {
        this.address_details = address_details;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public ArrayList<String> getDrop_date() {
        return drop_date;
    }

    public void setDrop_date(ArrayList<String> drop_date) {
        this.drop_date = drop_date;
    }

    /**
     * The position values are plain ints that default to 0. Nothing in this class checks them
     * against the size of any list, so a caller that uses one as an index must keep it in range.
     */
    public int getDrop_date_pos() {
        return drop_date_pos;
    }

    public void setDrop_date_pos(int drop_date_pos) {
        this.drop_date_pos = drop_date_pos;
    }

    public String getDropdate_str() {
        return dropdate_str;
    }

    public void setDropdate_str(String dropdate_str) {
        this.dropdate_str = dropdate_str;
    }

    public ArrayList<String> getDrop_from_time() {
        return drop_from_time;
    }

    public void setDrop_from_time(ArrayList<String> drop_from_time) {
        this.drop_from_time = drop_from_time;
    }

    public ArrayList<String> getDrop_to_time() {
        return drop_to_time;
    }

    public void setDrop_to_time(ArrayList<String> drop_to_time) {
        this.drop_to_time = drop_to_time;
    }

    public int getDrop_from_time_pos() {
        return drop_from_time_pos;
    }

    public void setDrop_from_time_pos(int drop_from_time_pos) {
        this.drop_from_time_pos = drop_from_time_pos;
    }

    public int getDrop_to_time_pos() {
        return drop_to_time_pos;
    }

    public void setDrop_to_time_pos(int drop_to_time_pos) {
        this.drop_to_time_pos = drop_to_time_pos;
    }

    public int drop_date_pos, drop_to_time_pos, drop_from_time_pos;
    public String dropdate_str;

    public String getDropToTime() {
        return dropToTime;
    }

    public void setDropToTime(String dropToTime) {
        this.dropToTime = dropToTime;
    }

    public String getDropFromTime() {
        return dropFromTime;
    }

    public void setDropFromTime(String dropFromTime) {
        this.dropFromTime = dropFromTime;
    }
}
