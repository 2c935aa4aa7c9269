/*
 * Lets a signed-in customer top up a wallet balance, either by handing the amount to a separate
 * payment screen or by sending a bank-transfer receipt image to the server. onCreate reads the
 * customer id, requests the current balance and last recharge, and fills a horizontal list of
 * preset amounts that copy into the amount field when tapped. The click handler switches the
 * payment type kept in payment_type_str, and that value decides which route pay takes. A receipt
 * comes from the camera or the gallery. onActivityResult stores its file name and a Base64 JPEG
 * copy in fields that the bank request later sends, so a bank payment passes validation only after
 * a receipt is chosen.
 */
package com.valvotor.efinair_customer.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.adapter.WalletAmountAdapter;
import com.valvotor.efinair_customer.helperclass.ClickListener;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.ImageFilePath;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.RecycleAddrTouchListener;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.CommonResponse;
import com.valvotor.efinair_customer.model.EzipayBalanceRes.EzipayBalance;
import com.valvotor.efinair_customer.model.EzipayBalanceRes.EzipayBalanceResponse;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;
import com.valvotor.efinair_customer.sharedPreference.SharedPreference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EzipayRechargeActivity extends AppCompatActivity {

    /**
     * Request codes that onActivityResult uses to tell a camera capture apart from a gallery pick.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int SELECT_FILE = 1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recharge_amount)
    EditText rechargeAmount;
    @BindView(R.id.last_recharge)
    TextView last_recharge;
    @BindView(R.id.ezipay_amount)
    TextView ezipay_amount;
    @BindView(R.id.bank_details_lay)
    LinearLayout bank_details_lay;
    @BindView(R.id.pay_online_btn)
    TextView pay_online_btn;
    @BindView(R.id.pay_bank_btn)
    TextView pay_bank_btn;
    @BindView(R.id.bank_holder_name_edt)
    EditText bank_holder_name_edt;
    @BindView(R.id.bank_account_number_edt)
    EditText bank_account_number_edt;
    @BindView(R.id.upload_receipt_photo_txt)
    TextView upload_receipt_photo_txt;
    @BindView(R.id.bank_holder_name_lay)
    LinearLayout bank_holder_name_lay;
    @BindView(R.id.bank_acc_lay)
    LinearLayout bank_acc_lay;
    Validation validation;
    Activity activity;
    Context context;
    ApiInterface apiInterface;
    String user_customerid = "";
    String recharge_amount = "";
    String user_ezipay_balance = "";
    /**
     * Starts as the online type, which matches onCreate hiding the bank details section. Only the
     * two payment buttons change it.
     */
    String payment_type_str = "senangpay";
    String bank_holder_name_str = "";
    String bank_account_number_str = "";
    /**
     * Set by onActivityResult. The pay check treats an empty name as no receipt uploaded, and both
     * the name and the Base64 text go into the bank recharge request.
     */
    String receipt_file_name_str = "";
    String receipt_file_base64_str = "";
    boolean isInternetPresent;
    InternetHelper internetHelper;
    SharedPreference sharedPreference;
    /**
     * Preset amounts shown by the list. The tap listener reads this same list by position, so a
     * tapped row maps to the value the adapter shows.
     */
    ArrayList<String> arrayList = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ezipay_recharge);
        // Binding has to follow setContentView, because the generated binding looks each required
        // view up in the inflated layout.
        ButterKnife.bind(this);
        activity = this;
        context = getApplicationContext();
        internetHelper = new InternetHelper(activity);
        // Connectivity is sampled once here, and the pay handler samples it again before sending.
        isInternetPresent = internetHelper.isConnectingToInternet();
        validation = new Validation(activity);
        sharedPreference = new SharedPreference(getApplicationContext());
        HashMap<String, String> user_data = validation.getUserDetails();
        // Customer id sent with both server calls.
        user_customerid = user_data.get("customer_id");

        // These two rows are hidden from the start, and no handler in this class makes them
        // visible again.
        bank_holder_name_lay.setVisibility(View.GONE);
        bank_acc_lay.setVisibility(View.GONE);

        if (isInternetPresent) {
            get_ezipay_balance_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
        }

        bank_details_lay.setVisibility(View.GONE);

        arrayList.clear();
        // Stored as strings so a tapped value can go straight into the amount field.
        arrayList.add("20");
        arrayList.add("50");
        arrayList.add("100");

        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setAdapter(new WalletAmountAdapter(activity, arrayList));
        recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A tap on position 1 copies "50" into the amount field, where the pay check
                // validates it exactly like typed input.
                if (arrayList.size() != 0) {
                    rechargeAmount.setText(arrayList.get(position).toString());
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Shows the progress dialog and asks the server for the balance and last recharge. On result
     * code "200" it shows the first balance entry and caches the amount in shared preferences
     * under ezipay_balance. Any other code shows the server message. An HTTP error or a network
     * failure only closes the dialog.
     */
    private void get_ezipay_balance_service() {
        // Hides a dialog still flagged as open before showing a new one, so repeated calls do not
        // stack dialogs.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        Call<EzipayBalanceResponse> call = apiInterface.get_ezipay_balance("balanceandlastrecharge", user_customerid);
        call.enqueue(new Callback<EzipayBalanceResponse>() {
            @Override
            public void onResponse(Call<EzipayBalanceResponse> call, Response<EzipayBalanceResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (resultcode.equals("200")) {
                        // Only the first list entry is read; when the code is "200" the list is
                        // expected to hold at least one.
                        EzipayBalance ezipayBalance = response.body().getEzipayBalance().get(0);
                        // Turned into text so the same value can be shown after the currency
                        // prefix and stored as a preference string.
                        user_ezipay_balance = String.valueOf(ezipayBalance.getWalletAmount());
                        ezipay_amount.setText(getString(R.string.rm)+" "+user_ezipay_balance);
                        last_recharge.setText(ezipayBalance.getLastRecharge());
                        sharedPreference.setString("ezipay_balance", user_ezipay_balance);
                    } else {
                        Validation.toast(activity, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<EzipayBalanceResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });

    }


    /**
     * One handler for the six bound clickable views, chosen by view id.
     */
    @OnClick({R.id.back_image_btn, R.id.pay_online_btn, R.id.pay_bank_btn, R.id.upload_receipt_photo_txt, R.id.pay, R.id.ezipay_history_txt})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_image_btn:
                finish();
                break;
            // Choosing online hides the bank section and swaps the highlight styles between the
            // two buttons. The type string set here decides the route in recharge_ezipay_payment.
            case R.id.pay_online_btn:
                bank_details_lay.setVisibility(View.GONE);
                pay_online_btn.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                pay_online_btn.setBackgroundResource(R.drawable.edt_custom_bg_whitered);

                pay_bank_btn.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
                pay_bank_btn.setBackgroundResource(R.drawable.edt_custom_bg_white2);

                payment_type_str = "senangpay";

                break;
            case R.id.pay_bank_btn:
                bank_details_lay.setVisibility(View.VISIBLE);
                pay_bank_btn.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                pay_bank_btn.setBackgroundResource(R.drawable.edt_custom_bg_whitered);

                pay_online_btn.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
                pay_online_btn.setBackgroundResource(R.drawable.edt_custom_bg_white2);

                payment_type_str = "bank";
                break;
            case R.id.upload_receipt_photo_txt:
                get_receipt_photo();
                break;
            case R.id.pay:
                // Any failing check sets this flag to 1, and the request goes out only while it
                // stays 0. The checks do not exclude each other, so an empty amount with a bank
                // payment and no receipt shows two toasts.
                int error = 0;
                recharge_amount = rechargeAmount.getText().toString();
                bank_holder_name_str = bank_holder_name_edt.getText().toString();
                bank_account_number_str = bank_account_number_edt.getText().toString();

                // An empty field or a literal "0" is rejected before parsing. Entries such as "00"
                // or "4" reach the minimum-amount check instead, which reads any number.
                if (recharge_amount.equals("")||recharge_amount.equals("0")) {
                    error = 1;
                    Validation.toast(activity, getString(R.string.enter_or_select_amount));
                } else if (recharge_amount.equals("") && recharge_amount.equals("0")) {
                    if (payment_type_str.equals("")) {
                        error = 1;
                        Validation.toast(activity, getString(R.string.select_payment_type));
                    }
                } else if (Double.parseDouble(recharge_amount)<5) {
                    error = 1;
                    Validation.toast(activity, getString(R.string.enter_minimum_amount));
                }

                // Bank payments also need a receipt. The file name stays empty until a camera or
                // gallery result sets it.
                if (payment_type_str.equals("bank") && receipt_file_name_str.equals("")) {
                    error = 1;
                    Validation.toast(activity, getString(R.string.please_upload_receipt_photo));
                }

                if (error == 0) {
                    // Connectivity is checked again at submit time rather than relying on the
                    // value sampled in onCreate.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        recharge_ezipay_payment();
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
                    }
                }
                break;
            case R.id.ezipay_history_txt:
                startActivity(new Intent(activity, EzipayTransactionHistoryActivity.class));
                break;
        }
    }

    /**
     * Opens a bottom sheet with camera, gallery and cancel choices. Each picker button first asks
     * for camera and storage permissions, starts its intent only from onGranted, and then
     * dismisses the sheet. The result arrives in onActivityResult under the matching request code.
     */
    private void get_receipt_photo() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        View sheetView = getLayoutInflater().inflate(R.layout.fragment_image_picker, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        View camera_btn = sheetView.findViewById(R.id.camera_btn);
        View gallery_btn = sheetView.findViewById(R.id.gallery_btn);
        Button cancel_btn = sheetView.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        camera_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(activity, permissions, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        // Without an output URI the camera returns only a small thumbnail bitmap
                        // in the "data" extra, which onActivityResult reads.
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                        mBottomSheetDialog.dismiss();
                    }
                });
            }
        });

        gallery_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(activity, permissions, null, null, new PermissionHandler() {

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, SELECT_FILE);
                        mBottomSheetDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Stores the chosen receipt as a file name for display and as Base64 JPEG text for upload. A
     * cancelled result returns at once and leaves any earlier receipt in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            // The File is used only for its name and nothing is written to it, so every camera
            // receipt is shown as temp.png.
            File file = new File(Environment.getExternalStorageDirectory(), "temp.png");
            receipt_file_name_str = file.getName();
            upload_receipt_photo_txt.setText(receipt_file_name_str);
            receipt_file_base64_str = ConvertBitmapToString(photo);
            Log.e("receipt_file_base64_str",receipt_file_base64_str);
        }

        // Gallery results get here with any result code that is not cancelled;
        // onSelectFromGalleryResult skips a null intent.
        if (requestCode == SELECT_FILE) {
            onSelectFromGalleryResult(data);
        }

    }

    /**
     * Compresses the bitmap as JPEG at quality 100 and returns the bytes as Base64 text. The
     * DEFAULT flag inserts line breaks into the encoded output.
     */
    public static String ConvertBitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        byte[] b = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);

    }

    /**
     * Decodes the picked image through the content resolver and re-encodes it as
     * ConvertBitmapToString does. The display name comes from the file path that ImageFilePath
     * resolves for the same URI. An IOException on opening the stream is printed, and both receipt
     * fields keep their earlier values.
     */
    private void onSelectFromGalleryResult(Intent data) {

        if (data != null) {
            Uri uri = data.getData();
            // try-with-resources closes the stream once the block ends, whether or not decoding
            // succeeds.
            try (InputStream receipt_stream = getContentResolver().openInputStream(uri)) {
                Bitmap bm = BitmapFactory.decodeStream(receipt_stream);
                String picPath = ImageFilePath.getPath(activity, data.getData());
                File file = new File(picPath);
                receipt_file_name_str = file.getName();
                upload_receipt_photo_txt.setText(receipt_file_name_str);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                receipt_file_base64_str = Base64.encodeToString(byteArray, Base64.DEFAULT);

            } catch (IOException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Bank payments are sent from this screen. Any other type hands the amount to the payment
     * screen as a string extra and finishes this one, so going back from there does not return
     * here.
     */
    private void recharge_ezipay_payment() {

        if (payment_type_str.equals("bank")) {
            ezipay_recharge_by_bank_service();
        } else {
            Intent intent = new Intent(activity, EzipayRechargePaymentActivity.class);
            intent.putExtra("recharge_amount", recharge_amount);
            activity.startActivity(intent);
            finish();
        }

    }


    /**
     * Sends the amount, receipt name, customer id and Base64 image to the server. On "200" the
     * screen restarts itself, which runs onCreate again and refreshes the balance. The server
     * message is toasted whether or not the code was "200", and a network failure shows the
     * no-internet message.
     */
    private void ezipay_recharge_by_bank_service() {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.ezipay_recharge_by_bank("rechargebybank",recharge_amount,receipt_file_name_str,user_customerid,receipt_file_base64_str);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (resultcode.equals("200")) {
                        // Starting a fresh instance and finishing this one also clears the entered
                        // amount and the stored receipt fields.
                        startActivity(new Intent(activity,EzipayRechargeActivity.class));
                        finish();
                    }
                    Validation.toast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
            }
        });

    }

}
