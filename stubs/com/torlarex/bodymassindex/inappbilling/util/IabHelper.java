/*
 * Stand-in for Play in-app billing (v3) helper classes, which are not served here. This machine has
 * no Play Store, so the stand-in answers unpaid: setup reports "billing unavailable"
 * (storeSetupResponse), and nothing here ever reports a purchase. Only tests change
 * storeSetupResponse; a purchase then still has to come back through the activity's
 * onActivityResult with purchase data whose signature verifies against signatureBase64.
 */
package com.torlarex.bodymassindex.inappbilling.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * The answer of the store to setup. No store here: billing unavailable.
     */
    public static int storeSetupResponse = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;

    public boolean debugLog = false;
    public String debugTag = "IabHelper";
    public boolean setupDone = false;
    public boolean disposed = false;
    public boolean asyncInProgress = false;
    public String asyncOperation = "";
    public Context context;
    public String signatureBase64;
    public int requestCode;
    public String purchasingItemType;
    public OnPurchaseFinishedListener purchaseListener;

    public interface OnSetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
        this.signatureBase64 = base64PublicKey;
    }

    /**
     * Reports the store's answer to the listener at once: success only if the store answers 0.
     */
    public void startSetup(OnSetupFinishedListener listener) {
        checkNotDisposed();
        if (setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        int response = storeSetupResponse;
        setupDone = response == BILLING_RESPONSE_RESULT_OK;
        IabResult result = setupDone ? new IabResult(response, "Setup successful.")
                : new IabResult(response, "Error checking for billing v3 support.");
        if (listener != null) {
            listener.onSetupFinished(result);
        }
    }

    /**
     * Sends the buy request to the store app for a result under requestCode; the answer comes back
     * through the activity's onActivityResult. Without a store app the listener gets -1004.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        this.purchasingItemType = ITEM_TYPE_INAPP;
        Intent buyIntent = new Intent("com.android.vending.billing.PURCHASE");
        buyIntent.setPackage("com.android.vending");
        buyIntent.putExtra("ITEM_ID", sku);
        buyIntent.putExtra("ITEM_TYPE", ITEM_TYPE_INAPP);
        buyIntent.putExtra("DEVELOPER_PAYLOAD", extraData);
        try {
            act.startActivityForResult(buyIntent, requestCode);
        } catch (ActivityNotFoundException e) {
            logError("No store app to send the purchase intent to.");
            flagEndAsync();
            if (listener != null) {
                listener.onPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
            }
        }
    }

    public void dispose() {
        setupDone = false;
        disposed = true;
        context = null;
        purchaseListener = null;
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * Only one purchase flow at a time: a second start before the first ends throws.
     */
    public void flagStartAsync(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    public void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    public void logDebug(String msg) {
        if (debugLog) {
            Log.d(debugTag, msg);
        }
    }

    public void logError(String msg) {
        Log.e(debugTag, "In-app billing error: " + msg);
    }

    /**
     * A code with its meaning, e.g. "3:Billing Unavailable"; unknown codes give "code:Unknown".
     */
    public static String getResponseDesc(int code) {
        String[] store = ("0:OK/1:User Canceled/2:Service Unavailable/3:Billing Unavailable/"
                + "4:Item unavailable/5:Developer Error/6:Error/7:Item Already Owned/"
                + "8:Item not owned").split("/");
        String[] helper = ("0:OK/-1001:Remote exception during initialization/"
                + "-1002:Bad response received/-1003:Purchase signature verification failed/"
                + "-1004:Send intent failed/-1005:User cancelled/-1006:Unknown purchase response/"
                + "-1007:Missing token/-1008:Unknown error/-1009:Subscriptions not available/"
                + "-1010:Invalid consumption attempt").split("/");
        if (code <= -1000) {
            int index = -1000 - code;
            return index < helper.length ? helper[index] : code + ":Unknown IAB Helper Error";
        }
        if (code < 0 || code >= store.length) {
            return code + ":Unknown";
        }
        return store[code];
    }
}
