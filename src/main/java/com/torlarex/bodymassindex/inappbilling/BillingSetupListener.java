package com.torlarex.bodymassindex.inappbilling;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.inappbilling.util.IabHelper;
import com.torlarex.bodymassindex.inappbilling.util.IabResult;

/**
 * Answer of the billing setup: when billing cannot be set up the billing-problem alert is shown,
 * and its button closes the purchase screen.
 */
public class BillingSetupListener implements IabHelper.OnSetupFinishedListener {

    private final AppPurchaseActivity activity;

    public BillingSetupListener(AppPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        if (result.isFailure()) {
            activity.showAlert(activity.getResources().getString(R.string.billing_problem_text),
                    activity.getResources().getString(R.string.purchase_problem_text),
                    activity.getResources().getString(R.string.common_go_back_text), true);
        }
    }
}
