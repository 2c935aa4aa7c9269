/*
 * Checks that the terms, privacy and refund pages each open from the account screen, point their
 * WebView at a fixed address, and close when back is pressed. page starts the given activity with
 * the intent that the account entry produced. It then reads the last URL the WebView's shadow
 * recorded, presses back and requires the page to be finishing. The one test calls page three
 * times on the same logged-in main screen.
 */
package com.valvotor.efinair_customer.activity;

import static com.valvotor.efinair_customer.activity.EzipayRechargeActivityTest.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;

import org.junit.Test;

import java.io.IOException;

public class PolicyPagesTest extends AppTest {

    /** Opens a page from the account screen, answers the address its WebView loaded, then goes back. */
    private static String page(MainActivity main, int entry, Class<? extends Activity> type, int webView) {
        Activity page = start(type, account(main, entry));
        // The webView id must belong to the layout of type; otherwise findViewById gives no
        // WebView and the shadow lookup fails. The URL is read before back is pressed, while the
        // page is still open.
        String url = shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl();
        click(page, R.id.back_btn);
        assertTrue(page.isFinishing());
        return url;
    }

    @Test
    public void termsPrivacyAndRefundPagesLoadAndBackCloses() throws IOException {
        // One main screen serves all three pages, because page finishes only the page it opened
        // and leaves the main screen in place.
        MainActivity main = login("0123400031");
        // the pages' fixed addresses, as the code gives them (a WebView here fetches nothing)
        assertEquals("https://termsportal.example/Home/TermsConditions",
                page(main, R.id.terms_and_conditions_lay, TermsAndConditionsActivity.class, R.id.terms_conditions_webview));
        assertEquals("https://policy-host.example/Home/PrivacyPolicy",
                page(main, R.id.privacy_policy_lay, PrivacyPolicyActivity.class, R.id.privacy_policy_webview));
        assertEquals("https://policy-host.example/Home/RefundPolicy", page(main, R.id.cancellation_and_refund_policy_lay,
                CancellationAndRefundPolicyActivity.class, R.id.cancellation_and_refund_policy_webview));
    }
}
