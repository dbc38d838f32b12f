/*
 * Stand-in for Play in-app billing (v3) helper classes, which are not served here: the outcome of
 * a billing operation, a response code and a message. Code 0 is success.
 */
package com.torlarex.bodymassindex.inappbilling.util;

public class IabResult {
    public final int response;
    public final String message;

    public IabResult(int response, String message) {
        this.response = response;
        // The message ends with the description of the code, e.g. "User canceled. (response: -1005:User cancelled)".
        this.message = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
