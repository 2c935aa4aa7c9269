/*
 * Wraps one private SharedPreferences file holding login session values and pushes the stored FCM
 * token to the server. The constructor opens the file and keeps a single editor that every write
 * reuses and commits synchronously, so values are on disk when the method returns. logout clears
 * every key in the file, including any stored through setString.
 */
package com.valvotor.efinair_customer.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvotor.efinair_customer.model.CommonResponse;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharedPreference {

    private static final String pref_Name = "EfinairCustomerApp";
    private static final String Is_Login = "IsLoggedIn";
    public static final String U_Name = "Name";
    public static final String Cus_id = "customer_id";
    public static final String C_code = "code";
    public static final String Cus_phone = "cus_phone";

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;

    public static String KEY_ACCESS_TOKEN = "";
    public static String KEY_REFRESH_TOKEN = "";
    public static String KEY_TOKEN_TYPE = "";

    public SharedPreference(Context con){
        this.context = con;
        sharedPreferences = con.getSharedPreferences(pref_Name,Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void createLoginSession(String Name,int id,String phone,String code){
        editor.putBoolean(Is_Login,true);
        editor.putString(U_Name,Name);
        editor.putString(C_code,code);
        editor.putString(Cus_phone,phone);
        // The id is stored as an int, so reading Cus_id with getString would throw
        // ClassCastException; read it with getInt instead.
        editor.putInt(Cus_id,id);
        editor.commit();
    }

    public void setString(String Key,String value){
        editor.putString(Key,value);
        editor.commit();
    }

    public String getString(String key){
        // Returns null for a key that was never stored.
        return   sharedPreferences.getString(key, null);
    }

    public void logout(){
        editor.clear();
        editor.commit();
    }

    // Sends the stored FCM token to the server for the given user
    public void update_device_id_service(String app_user_id) {

        // The token must already be saved under "FcmToken" through setString. If it is null,
        // Retrofit omits device_id from the request.
        String Fcm_token=getString("FcmToken");

        Call<CommonResponse> callRetrofit = ApiService.getClient().create(ApiInterface.class)
                .update_device_id("updateinfo",Fcm_token,"A",app_user_id);

        callRetrofit.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()){
                    String resultcode = response.body().getResultcode();
                    if (resultcode.equals("200")){

                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

            }
        });
    }
}
