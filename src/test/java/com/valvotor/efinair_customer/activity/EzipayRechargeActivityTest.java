/*
 * Drives the wallet top-up screen through its UI, the way a user would, against the backend the
 * tests log in to. The wallet helper logs in, opens the screen from the account tab and waits for
 * the balance to load, and then each test taps, types and answers pickers. Bank recharges need a
 * receipt photo from the camera or the gallery, and they are credited only after the backend
 * approves them. The tests check that credit by restarting the screen from the intent it left
 * behind. Online recharges open a payment page whose back button asks for confirmation, and the
 * amount and receipt checks report through toasts.
 */
package com.valvotor.efinair_customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import backend.Payments;

public class EzipayRechargeActivityTest extends AppTest {

    /** Opens the account tab of the main screen, taps an entry and answers the screen it starts. */
    static Intent account(MainActivity main, int entry) {
        click(main, R.id.nav_account);
        click(main, entry);
        // The other screen tests import this helper; the intent that next returns is what callers
        // hand to start.
        return next(main);
    }

    static String text(Activity activity, int id) {
        // Searches the activity's whole window through its decor view and defers to the View
        // overload of text.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Each test passes its own mobile so login gives it a separate customer at a zero balance.
     * Waiting for "RM 0.0" makes sure the balance request has finished before any tap. Camera and
     * storage permissions are granted before any picker is asked for, since receipt expects the
     * picker's activity to have been started.
     */
    private EzipayRechargeActivity wallet(String mobile) throws IOException {
        EzipayRechargeActivity wallet = start(EzipayRechargeActivity.class, account(login(mobile), R.id.ezipay_recharge_lay));
        waitFor(() -> text(wallet, R.id.ezipay_amount).equals("RM 0.0"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return wallet;
    }

    /** Taps camera or gallery on the receipt sheet and answers the picker with the given result. */
    private static void receipt(EzipayRechargeActivity wallet, int button, int resultCode, Intent data) {
        click(wallet, R.id.upload_receipt_photo_txt);
        // The receipt sheet is the latest dialog shown; its camera or gallery button starts the
        // picker for a result.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(wallet);
        // The result is handed back against the same intent that was started. RESULT_CANCELED with
        // null data is how the tests model a dismissed picker.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, data);
    }

    /**
     * Toasts are cleared first so the returned text belongs to this tap alone. A null return means
     * the tap showed no toast, which the tests read as the amount passing every check.
     */
    private static String pay(EzipayRechargeActivity wallet, String amount) {
        ShadowToast.reset();
        type(wallet, R.id.recharge_amount, amount);
        click(wallet, R.id.pay);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bankRechargeWithCameraReceiptIsCreditedOnceApproved() throws IOException {
        EzipayRechargeActivity wallet = wallet("0123400001");
        // A new customer has no recharge history, so the last-recharge line is empty.
        assertEquals("", text(wallet, R.id.last_recharge));
        // Tapping the second preset amount fills the amount field with 50.
        tap(wallet.findViewById(R.id.recyclerview), 1);
        assertEquals("50", text(wallet, R.id.recharge_amount));

        click(wallet, R.id.pay_bank_btn);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.bank_details_lay).getVisibility());
        // A camera capture comes back as a small bitmap in the "data" extra, and the screen then
        // names it temp.png.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        receipt(wallet, R.id.camera_btn, Activity.RESULT_OK, photo);
        assertEquals("temp.png", text(wallet, R.id.upload_receipt_photo_txt));

        ShadowToast.reset();
        click(wallet, R.id.pay);
        // The request is accepted on submit, and then the screen finishes and starts itself again;
        // reload is the intent of that restart.
        assertEquals("Recharge request submitted. It is credited once approved.", waitForToast());
        assertTrue(wallet.isFinishing());
        Intent reload = next(wallet);
        assertEquals(EzipayRechargeActivity.class.getName(), reload.getComponent().getClassName());

        // The balance changes only after the backend approves the request. Restarting from reload
        // then shows RM 50.0 and lists this recharge as the last one, with two decimals and more
        // text after the comma.
        assertTrue(backend.approveRecharge(customerId(wallet)));
        EzipayRechargeActivity again = start(EzipayRechargeActivity.class, reload);
        waitFor(() -> text(again, R.id.ezipay_amount).equals("RM 50.0"));
        assertTrue(text(again, R.id.last_recharge).startsWith("RM 50.00, "));
    }

    @Test
    public void amountChecks() throws IOException {
        EzipayRechargeActivity wallet = wallet("0123400002");
        // An empty field and zero give the same message, and 4 gets the minimum message.
        assertEquals("Enter or select an amount", pay(wallet, ""));
        assertEquals("Enter or select an amount", pay(wallet, "0"));
        assertEquals("The minimum recharge amount is RM 5", pay(wallet, "4"));
        // With bank payment chosen, a missing receipt is reported even for 20, an amount that
        // otherwise passes.
        click(wallet, R.id.pay_bank_btn);
        assertEquals("Please upload a photo of the bank receipt", pay(wallet, "20"));
        // a low amount and no receipt: both are told
        assertEquals("Please upload a photo of the bank receipt", pay(wallet, "3"));
        // pay resets toasts, so the count covers only the tap with 3. That tap therefore showed
        // two toasts, with the receipt message last.
        assertEquals(2, ShadowToast.shownToastCount());
        // None of the refused taps started a screen.
        assertEquals(null, next(wallet));
        click(wallet, R.id.pay_online_btn);
        // Online payment sets no upper bound here: an 11-digit amount passes and travels unchanged
        // as the recharge_amount extra.
        assertEquals(null, pay(wallet, "12345678901"));
        assertEquals("12345678901", next(wallet).getStringExtra("recharge_amount"));
        assertEquals(null, pay(wallet, "5"));
        // Exactly 5, the minimum, passes and opens the payment page.
        assertEquals(EzipayRechargePaymentActivity.class.getName(), next(wallet).getComponent().getClassName());
    }

    @Test
    public void onlineRechargeOpensTheRechargePageAndBackAsksToConfirm() throws IOException {
        EzipayRechargeActivity wallet = wallet("0123400003");
        // The toast is ignored here; the tap itself closes the wallet and starts the payment page.
        pay(wallet, "30");
        assertTrue(wallet.isFinishing());
        EzipayRechargePaymentActivity page = start(EzipayRechargePaymentActivity.class, next(wallet));
        String url = shadowOf((WebView) page.findViewById(R.id.terms_conditions_webview)).getLastLoadedUrl();
        String id = customerId(page);
        // The page loads an address built from the backend URL, the customer id and the amount.
        assertEquals(backend.url() + "api/WalletRecharge.aspx?type=recharge&customer_id=" + id + "&amount=30", url);
        // what the WebView shows there: the stand-in's page for this top-up, unpaid until the gateway says paid
        assertTrue(call(url.substring(url.indexOf("api/") + 4)).contains("Amount: RM 30.00<br/>Payment status: unpaid"));
        // Marks this top-up paid on the backend, which is why the reopened wallet reads RM 30.0
        // with no approval step.
        assertTrue(Payments.payRecharge(backend, id));

        // Back shows a confirm dialog; the negative button keeps the page open and only the
        // positive one closes it. Idling the main looper runs the work posted by the button before
        // the finishing check.
        page.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!page.isFinishing());
        page.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        // Leaving the page starts the wallet again from the intent it left behind.
        EzipayRechargeActivity back = start(EzipayRechargeActivity.class, next(page));
        waitFor(() -> text(back, R.id.ezipay_amount).equals("RM 30.0"));
    }

    @Test
    public void galleryReceiptThroughImageFilePathAndCancelledPickers() throws IOException {
        EzipayRechargeActivity wallet = wallet("0123400004");
        click(wallet, R.id.pay_bank_btn);
        // Cancelled camera and gallery pickers leave no receipt, so the bank payment is still
        // refused.
        receipt(wallet, R.id.camera_btn, Activity.RESULT_CANCELED, null);
        receipt(wallet, R.id.gallery_btn, Activity.RESULT_CANCELED, null);
        assertEquals("Please upload a photo of the bank receipt", pay(wallet, "20"));

        ContentValues row = new ContentValues(); // the picture as the gallery's media store holds it
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "receipt_77.jpg");
        row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        // Inserts a media store row and registers PNG bytes for its uri, so that opening the uri
        // yields a readable image.
        Uri image = wallet.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(wallet.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        // The gallery answers with the uri as the intent's data, and the screen resolves it to a
        // file name.
        receipt(wallet, R.id.gallery_btn, Activity.RESULT_OK, new Intent().setData(image));
        // the name of the file the media store keeps it in
        assertTrue(text(wallet, R.id.upload_receipt_photo_txt).matches("receipt_77.*\\.jpg"));

        ShadowToast.reset();
        click(wallet, R.id.pay);
        // Gives the same submit message as the camera path, and this request also needs approval
        // before any credit.
        assertEquals("Recharge request submitted. It is credited once approved.", waitForToast());
        assertTrue(backend.approveRecharge(customerId(wallet)));
    }
}
