/*
 * Drives the about, more-apps and purchase screens through Robolectric and checks the intents they
 * start, the dialogs they show and the static premium flag. The purchase tests register a billing
 * service with the shadow package manager and set the static setup response before the purchase
 * activity starts. They then act as the store: they sign a purchase record and feed it back as an
 * activity result. Static fields on the billing helper and on premium status outlive a single
 * test, so they are put back after each one.
 */
package com.torlarex.bodymassindex.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.about.AboutActivity;
import com.torlarex.bodymassindex.common.PremiumStatus;
import com.torlarex.bodymassindex.inappbilling.AppPurchaseActivity;
import com.torlarex.bodymassindex.inappbilling.util.IabHelper;
import com.torlarex.bodymassindex.init.AppInitializer;
import com.torlarex.bodymassindex.moreapps.MoreAppsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.time.Duration;
import java.util.Base64;

/** About, more apps and remove ads, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class MiscScreensTest {

    /**
     * Robolectric gives each test a fresh application but leaves these static fields as they are.
     * Without this reset, a test that set the response to OK or left the user premium would change
     * the outcome of the no-billing and refused-signature tests.
     */
    @After
    public void resetStandIn() {
        IabHelper.storeSetupResponse = IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
        PremiumStatus.isPremium = false;
    }

    @Test
    public void aboutShowsVersionAndOpensStorePage() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 3.0.39", text(a, R.id.tv_version));
        assertEquals("About us", ((Toolbar) a.findViewById(R.id.tool_bar)).getTitle().toString());
        // Clicking the store row must start a VIEW intent at the app's own market page.
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // checked once.
        a.findViewById(R.id.ll_play_store).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.torlarex.bodymassindex", store.getDataString());
    }

    @Test
    public void moreAppsOpensStorePageOrTellsOfNoConnection() {
        MoreAppsActivity a = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        a.findViewById(R.id.rv_age_calculator).performClick();
        // The store opens only once the ripple has played.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Moving the main looper's clock on by 400 ms runs the delayed start, so the store intent
        // is now queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("market://details?id=com.torlarex.agecalculator", shadowOf(a).getNextStartedActivity().getDataString());

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the click still waits out the ripple but then shows the
        // connection error dialog and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.rv_unit_converter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.common_data_conn_error_description), message(latestDialog()));

        // The info menu item opens a second dialog, and latestDialog now returns that newer one.
        shadowOf(a).clickMenuItem(R.id.menu_common_info);
        assertEquals(a.getString(R.string.more_apps_description), message(latestDialog()));
    }

    @Test
    public void purchaseScreenWithoutBillingShowsProblemAndCloses() {
        // No setup response is set here, so the helper sees the billing-unavailable value restored
        // after each test, and the problem dialog appears during setup.
        AppPurchaseActivity a = Robolectric.buildActivity(AppPurchaseActivity.class).setup().get();
        assertEquals("REMOVE ADS", text(a, R.id.tv_purchase));
        assertEquals(a.getString(R.string.paid_version_text), a.toolbar.getTitle().toString());
        AlertDialog alert = latestDialog();
        assertEquals(a.getString(R.string.purchase_problem_text), message(alert));
        // Buying is not possible: the click does nothing.
        a.findViewById(R.id.rv_purchase).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // The looper is idled so any work the OK click posts has run before isFinishing is
        // checked.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertFalse(PremiumStatus.isPremium);
    }

    @Test
    public void verifiedPurchaseMakesUserPremium() throws Exception {
        AppPurchaseActivity a = startWithBilling();
        KeyPair keys = testKeys();
        // The test plays the store: its own key signs, and the helper is told that key.
        a.billingHelper.signatureBase64 = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        buyAndAnswer(a, keys.getPrivate());
        assertTrue(PremiumStatus.isPremium);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The stored purchase is read back at the next start.
        PremiumStatus.isPremium = false;
        // Clearing the flag first means only initialize, reading what the purchase stored, can set
        // it back to true.
        AppInitializer.initialize(RuntimeEnvironment.getApplication());
        assertTrue(PremiumStatus.isPremium);
    }

    @Test
    public void purchaseWithForeignSignatureIsRefused() throws Exception {
        // signatureBase64 is left as the helper has it, so a freshly generated test key cannot
        // match.
        AppPurchaseActivity a = startWithBilling();
        // Signed by a key that is not the app's: verification must refuse it.
        buyAndAnswer(a, testKeys().getPrivate());
        assertFalse(PremiumStatus.isPremium);
        // A refused purchase leaves the screen open and shows the failure dialog, and it stores
        // nothing for initialize to find.
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.purchase_not_success_text), message(latestDialog()));
        AppInitializer.initialize(RuntimeEnvironment.getApplication());
        assertFalse(PremiumStatus.isPremium);
    }

    // ---- helpers ----

    private static AppPurchaseActivity startWithBilling() {
        // Binding needs an installed service that answers the bind action, so one is registered
        // before the activity starts. The OK setup response lets the helper's setup succeed.
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        IabHelper.storeSetupResponse = IabHelper.BILLING_RESPONSE_RESULT_OK;
        AppPurchaseActivity a = Robolectric.buildActivity(AppPurchaseActivity.class).setup().get();
        // No dialog at this point shows that setup did not take the problem path.
        assertNull(ShadowDialog.getLatestDialog());
        return a;
    }

    /**
     * Taps buy and checks that the purchase intent names the remove-ads item. It then answers as
     * the store would: the JSON purchase record is signed with SHA1withRSA over its UTF-8 bytes
     * and returned with response code 0 and the Base64 signature.
     */
    private static void buyAndAnswer(AppPurchaseActivity a, PrivateKey signer) throws Exception {
        a.findViewById(R.id.rv_purchase).performClick();
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.vending.billing.PURCHASE", buy.getAction());
        assertEquals("com.torlarex.bodymassindex_remove_ads", buy.getStringExtra("ITEM_ID"));
        String data = "{\"orderId\":\"1\",\"packageName\":\"com.torlarex.bodymassindex\","
                + "\"productId\":\"com.torlarex.bodymassindex_remove_ads\",\"purchaseState\":0}";
        Signature sig = Signature.getInstance("SHA1withRSA");
        sig.initSign(signer);
        sig.update(data.getBytes("UTF-8"));
        Intent answer = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
                .putExtra("INAPP_DATA_SIGNATURE", Base64.getEncoder().encodeToString(sig.sign()));
        // receiveResult delivers the answer to onActivityResult as if the started purchase
        // activity had returned it.
        shadowOf(a).receiveResult(buy, Activity.RESULT_OK, answer);
    }

    /**
     * Each call generates a new 2048-bit RSA pair, so keys from separate calls differ.
     */
    private static KeyPair testKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric remembers the most recently shown dialog; the cast expects an appcompat
     * AlertDialog.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * An appcompat AlertDialog shows its message in the view with the platform's message id.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
