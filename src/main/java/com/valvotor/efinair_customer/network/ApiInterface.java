/*
 * Declares the app's Retrofit service: each method maps to one server page (.aspx), and its "type"
 * query value picks the operation that page runs.
 * ApiService.getClient().create(ApiInterface.class) turns it into an implementation whose calls
 * return a Call that the caller must enqueue or execute. Most methods send every value in the
 * query string. Form-encoded POSTs put passwords or image data in the body. Multipart order calls
 * send address objects as parts, serialized by the Gson converter that ApiService registers. A
 * null @Query, @Field or @Part argument is left out of the request by Retrofit rather than sent
 * empty.
 */
package com.valvotor.efinair_customer.network;

import com.valvotor.efinair_customer.model.CalculateOrderPriceRes.CalculateOrderPriceResponse;
import com.valvotor.efinair_customer.model.ChatRes.ChatResponse;
import com.valvotor.efinair_customer.model.CityRes.CityResponse;
import com.valvotor.efinair_customer.model.CommonResponse;
import com.valvotor.efinair_customer.model.CountryRes.CountryResponse;
import com.valvotor.efinair_customer.model.DraftsOrderRes.DraftsOrderResponse;
import com.valvotor.efinair_customer.model.EzipayBalanceRes.EzipayBalanceResponse;
import com.valvotor.efinair_customer.model.EzipayWalletTransactionRes.EzipayTransactionHistoryResponse;
import com.valvotor.efinair_customer.model.FavouriteLocationRes.FavouriteLocationResponse;
import com.valvotor.efinair_customer.model.LoginRes.LoginResponse;
import com.valvotor.efinair_customer.model.NotificationListRes.NotificationListResponse;
import com.valvotor.efinair_customer.model.OrderDropDetails;
import com.valvotor.efinair_customer.model.OrderMultiDropDetails;
import com.valvotor.efinair_customer.model.OrderPickupDetails;
import com.valvotor.efinair_customer.model.OrderRes.OrderListResponse;
import com.valvotor.efinair_customer.model.TrackOrderRes.TrackOrderResponse;
import com.valvotor.efinair_customer.model.VehicleTypesRes.VehicleTypesResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {
    @FormUrlEncoded
    @POST("Logins.aspx")
    Call<LoginResponse> getLogin(@Query("type") String type,
                                 @Query("username") String username,
                                 @Field("password") String password,
                                 @Query("usertype") String usertype);

    /**
     * Social sign-in uses a separate page and plain GET, with no password. The external account is
     * identified by account_id and account_type, and name and email come along with them.
     */
    @GET("NewLogins.aspx")
    Call<LoginResponse> getLoginwith_fb_google(@Query("type") String type,
                                               @Query("name") String name,
                                               @Query("email") String email,
                                               @Query("account_id") String account_id,
                                               @Query("account_type") String account_type);

    /**
     * Uses the same page as getLogin, with the type value selecting the operation. The reply is
     * only a CommonResponse status, with no login data.
     */
    @GET("Logins.aspx")
    Call<CommonResponse> sendOTP(@Query("type") String type,
                                 @Query("username") String username);

    /**
     * Returns the same LoginResponse as getLogin but authenticates with the otp query value in
     * place of a password.
     */
    @GET("Logins.aspx")
    Call<LoginResponse> loginWithOTP(@Query("type") String type,
                                     @Query("username") String username,
                                     @Query("otp") String otp,
                                     @Query("usertype") String usertype);

    /**
     * Same otp check as loginWithOTP without a usertype, still answered with a LoginResponse.
     */
    @GET("Logins.aspx")
    Call<LoginResponse> verifyuser(@Query("type") String type,
                                  @Query("username") String username,
                                  @Query("otp") String otp);

    @GET("MyProfile.aspx")
    Call<CountryResponse> getcountry(@Query("type") String type);

    /**
     * The query key is sent exactly as written, capital C included, and the server gets the
     * country id as a string.
     */
    @GET("MyProfile.aspx")
    Call<CityResponse> getcity(@Query("type") String type,
                               @Query("Country_id") String country_id);

    /**
     * Vehicle types are read from the driver registration page, though this is the customer app.
     */
    @GET("DriverRegistration.aspx")
    Call<VehicleTypesResponse> getVehicletype(@Query("type") String type);

    /**
     * Checks an OTP against mobile_no on the customer registration page and returns only a status.
     */
    @GET("CustomerRegistration.aspx")
    Call<CommonResponse> registrationVerifyOTP(@Query("type") String type,
                                                     @Query("mobile_no") String mobile_no,
                                                     @Query("otp") String otp);

    /**
     * First half of adding a mobile number to an existing customer, keyed by both mobile_no and
     * customer_id.
     */
    @GET("NewLogins.aspx")
    Call<CommonResponse> sendOTP_for_add_mobile_number(@Query("type") String type,
                                                       @Query("mobile_no") String mobile_no,
                                                       @Query("customer_id") String customer_id);

    /**
     * Second half of that flow, which repeats mobile_no and customer_id along with the otp the
     * user entered.
     */
    @GET("NewLogins.aspx")
    Call<CommonResponse> verifyOTP(@Query("type") String type,
                                   @Query("mobile_no") String mobile_no,
                                   @Query("customer_id") String customer_id,
                                   @Query("otp") String otp);

    /**
     * All personal details and the password go in the form body, so the URL carries only the type
     * value.
     */
    @FormUrlEncoded
    @POST("CustomerRegistration.aspx")
    Call<CommonResponse> customer_registration(@Query("type") String type,
                                       @Field("first_name") String first_name,
                                       @Field("last_name") String last_name,
                                       @Field("mobile_no") String mobile_no,
                                       @Field("email") String email,
                                       @Field("password") String password);

    /**
     * Scalar order fields go in the query string and the three address objects go as JSON parts.
     * Because Retrofit skips a null part, a caller can pass null for multi_drop_Address when
     * is_multiple_drop says there is a single drop.
     */
    @Multipart
    @POST("CustomerOrder_Latest.aspx")
    Call<CalculateOrderPriceResponse> new_order(@Query("type") String type,
                                         @Query("customer_id") String customer_id,
                                         @Query("order_date") String order_date,
                                         @Query("goods_desc") String goods_desc,
                                         @Query("goods_weight") String goods_weight,
                                         @Query("declared_amount") String declared_amount,
                                         @Query("spl_remarks") String spl_remarks,
                                         @Query("is_multiple_drop") String is_multiple_drop,
                                         @Query("vehicle_type_id") String vehicle_type_id,
                                         @Query("delivery_later") String delivery_later,
                                         @Query("payment_type") String payment_type,
                                         @Part("Pickup_address")OrderPickupDetails Pickup_Address,
                                         @Part("Drop_address")OrderDropDetails drop_Address,
                                         @Part("Multi_drop_address")OrderMultiDropDetails multi_drop_Address);
    /**
     * Takes the same inputs as new_order plus group_order_no, which names the group order being
     * changed.
     */
    @Multipart
    @POST("CustomerOrder_Latest.aspx")
    Call<CalculateOrderPriceResponse> update_group_order(@Query("type") String type,
                                                     @Query("group_order_no") String group_order_no,
                                                     @Query("customer_id") String customer_id,
                                                     @Query("order_date") String order_date,
                                                     @Query("goods_desc") String goods_desc,
                                                     @Query("goods_weight") String goods_weight,
                                                     @Query("declared_amount") String declared_amount,
                                                     @Query("spl_remarks") String spl_remarks,
                                                     @Query("is_multiple_drop") String is_multiple_drop,
                                                     @Query("vehicle_type_id") String vehicle_type_id,
                                                     @Query("delivery_later") String delivery_later,
                                                     @Query("payment_type") String payment_type,
                                                     @Part("Pickup_address")OrderPickupDetails Pickup_Address,
                                                     @Part("Drop_address")OrderDropDetails drop_Address,
                                                     @Part("Multi_drop_address")OrderMultiDropDetails multi_drop_Address);

    /**
     * Edits one order, named by Customer_order_id with a capital C (cancel_order and order_details
     * use lowercase). It has no is_multiple_drop or delivery_later query and no multi-drop part.
     */
    @Multipart
    @POST("CustomerOrder_Latest.aspx")
    Call<CalculateOrderPriceResponse> update_single_order(@Query("type") String type,
                                             @Query("customer_id") String customer_id,
                                             @Query("Customer_order_id") String Customer_order_id,
                                             @Query("order_date") String order_date,
                                             @Query("goods_desc") String goods_desc,
                                             @Query("goods_weight") String goods_weight,
                                             @Query("declared_amount") String declared_amount,
                                             @Query("spl_remarks") String spl_remarks,
                                             @Query("vehicle_type_id") String vehicle_type_id,
                                             @Query("payment_type") String payment_type,
                                             @Part("Pickup_address")OrderPickupDetails Pickup_Address,
                                             @Part("Drop_address")OrderDropDetails drop_Address);

    /**
     * Uses a plain GET with no body. The server learns the order, the customer and the cancelledby
     * value from the query alone.
     */
    @GET("CustomerOrder_Latest.aspx")
    Call<CommonResponse> cancel_order(@Query("type") String type,
                           @Query("customer_order_id") String customer_order_id,
                           @Query("customer_id") String customer_id,
                           @Query("cancelledby") String cancelledby);

    /**
     * Has the same parameter list, endpoint and response type as new_order, so only the type value
     * tells the server to price the order rather than place it.
     */
    @Multipart
    @POST("CustomerOrder_Latest.aspx")
    Call<CalculateOrderPriceResponse> calculate_order_amount (@Query("type") String type,
                                            @Query("customer_id") String customer_id,
                                            @Query("order_date") String order_date,
                                            @Query("goods_desc") String goods_desc,
                                            @Query("goods_weight") String goods_weight,
                                            @Query("declared_amount") String declared_amount,
                                            @Query("spl_remarks") String spl_remarks,
                                            @Query("is_multiple_drop") String is_multiple_drop,
                                            @Query("vehicle_type_id") String vehicle_type_id,
                                            @Query("delivery_later") String delivery_later,
                                            @Query("payment_type") String payment_type,
                                            @Part("Pickup_address")OrderPickupDetails Pickup_Address,
                                            @Part("Drop_address")OrderDropDetails drop_Address,
                                            @Part("Multi_drop_address")OrderMultiDropDetails multi_drop_Address);

    /**
     * Coordinates are sent as strings, and Retrofit URL-encodes the free-text address and fav_name
     * values.
     */
    @GET("Locations.aspx")
    Call<CommonResponse> add_to_favourites_address(@Query("type") String type,
                                                    @Query("customer_id") String customer_id,
                                                    @Query("latitude") String latitude,
                                                    @Query("longitude") String longitude,
                                                    @Query("address") String address,
                                                    @Query("fav_name") String fav_name,
                                                    @Query("fav_type") String fav_type);

    /**
     * Lists the saved locations for one customer_id that add_to_favourites_address created.
     */
    @GET("Locations.aspx")
    Call<FavouriteLocationResponse> favourite_location_list(@Query("type") String type,
                                                            @Query("customer_id") String customer_id);

    @GET("CustomerOrder_Latest.aspx")
    Call<OrderListResponse> getOrderList(@Query("type") String type,
                                         @Query("usertype") String usertype,
                                         @Query("customer_id") String customer_id);

    /**
     * Same request as getOrderList plus a delivery_status filter, answered with the same
     * OrderListResponse type.
     */
    @GET("CustomerOrder_Latest.aspx")
    Call<OrderListResponse> getOrderList_by_status(@Query("type") String type,
                                               @Query("usertype") String usertype,
                                               @Query("customer_id") String customer_id,
                                               @Query("delivery_status") String delivery_status);


    /**
     * A single order's details come back in OrderListResponse, the same wrapper used for lists.
     */
    @GET("CustomerOrder_Latest.aspx")
    Call<OrderListResponse> order_details(@Query("type") String type,
                                          @Query("usertype") String usertype,
                                          @Query("customer_id") String customer_id,
                                         @Query("customer_order_id") String customer_order_id);

    /**
     * Looks up a group order by group_order_no alone, with no customer_id sent.
     */
    @GET("CustomerOrder_Latest.aspx")
    Call<OrderListResponse> get_group_order_details(@Query("type") String type,
                                                    @Query("group_order_no") String group_order_no);

    /**
     * Tracking data lives on its own page and is keyed only by customer_order_id.
     */
    @GET("TrackOrder.aspx")
    Call<TrackOrderResponse> order_track_details(@Query("type") String type,
                                          @Query("customer_order_id") String customer_order_id);

    @GET("CustomerOrder_Latest.aspx")
    Call<DraftsOrderResponse> get_drafts_orderList(@Query("type") String type,
                                                   @Query("customer_id") String customer_id);

    /**
     * Reads the wallet balance for one customer_id from the wallet recharge page.
     */
    @GET("WalletRecharge.aspx")
    Call<EzipayBalanceResponse> get_ezipay_balance(@Query("type") String type,
                                                   @Query("customer_id") String customer_id);

    /**
     * Same page as the balance call. trans_date narrows the history, and Retrofit drops the filter
     * if it is null.
     */
    @GET("WalletRecharge.aspx")
    Call<EzipayTransactionHistoryResponse> get_ezipay_transaction(@Query("type") String type,
                                                                  @Query("customer_id") String customer_id,
                                                                  @Query("trans_date") String trans_date);

    /**
     * The receipt image travels as a Base64 string in the form body, keeping the large payload out
     * of the URL. Amount, file name and customer_id go in the query.
     */
    @FormUrlEncoded
    @POST("WalletRecharge.aspx")
    Call<CommonResponse> ezipay_recharge_by_bank(@Query("type") String type,
                                                 @Query("amount") String amount,
                                                 @Query("bank_receipt_image_name") String bank_receipt_image_name,
                                                 @Query("customer_id") String customer_id,
                                                 @Field("bank_receipt_image") String image_base64);

    /**
     * Notifications are keyed by user_id rather than customer_id.
     */
    @GET("Notifications.aspx")
    Call<NotificationListResponse> get_notification_list(@Query("type") String type,
                                                         @Query("user_id") String user_id);

    /**
     * SharedPreference.update_device_id_service calls this with type "updateinfo", the stored FCM
     * token as device_id and a fixed device_type.
     */
    @GET("DeviceInfo.aspx")
        Call<CommonResponse> update_device_id(@Query("type") String type,
                                              @Query("device_id") String device_id,
                                              @Query("device_type") String device_type,
                                              @Query("user_id") String user_id);

    /**
     * Updates the status of one notification_id for user_id, as the type value selects.
     */
    @GET("Notifications.aspx")
        Call<CommonResponse> update_notification_status(@Query("type") String type,
                                                        @Query("notification_id")String notification_id,
                                                        @Query("user_id")String user_id);

    /**
     * History is asked for by the sender–receiver pair in fromuserid and touserid.
     */
    @GET("Chat.aspx")
        Call<ChatResponse> laod_chat_history(@Query("type") String type,
                                         @Query("fromuserid") String fromuserid,
                                         @Query("touserid") String touserid);

    /**
     * The message text goes in the query string of a GET, URL-encoded by Retrofit, so nothing is
     * sent in a body.
     */
    @GET("Chat.aspx")
        Call<ChatResponse> add_message(@Query("type") String type,
                                   @Query("fromuserid") String fromuserid,
                                   @Query("touserid") String touserid,
                                   @Query("message") String message,
                                   @Query("messagetype") String messagetype);
}
