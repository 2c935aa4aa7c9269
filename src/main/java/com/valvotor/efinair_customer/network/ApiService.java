/*
 * Builds the Retrofit instance behind ApiInterface: an OkHttp client with a 30-second connect
 * timeout and 40-second read and write timeouts, Gson conversion, and base_url_api as the root.
 * Each getClient call builds a new client and Retrofit.
 */
package com.valvotor.efinair_customer.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {

    public static String base_url = "https://delivery-service.example/";
    /**
     * Computed once when the class loads, so reassigning base_url later does not change this
     * value.
     */
    public static String base_url_api = base_url + "api/";

    public static Retrofit getClient(){

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(40,TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS);

        // Requests carry OTPs in the query string and passwords in the body, so nothing is logged
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        okHttpClient.addInterceptor(logging);

        return new Retrofit.Builder()
                .baseUrl(base_url_api)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build())
                .build();
    }
}
