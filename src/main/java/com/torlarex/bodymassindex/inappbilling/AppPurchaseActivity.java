/*
 * Shows a screen for buying the remove-ads item and runs that purchase through an IabHelper.
 * onCreate first checks that some installed service answers the billing bind intent, then builds
 * the helper and starts its setup, or otherwise shows an alert that closes the screen. A tap on
 * the purchase button launches the purchase flow, and its result comes back through
 * onActivityResult. That method maps the result and response codes to an IabResult for the
 * helper's purchase listener. The purchaseListener field stores the premium flag and returns
 * RESULT_OK, and onDestroy disposes the helper and sets billingHelper to null, which makes both
 * callbacks return early.
 */
package com.torlarex.bodymassindex.inappbilling;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import b.r.z;

import com.torlarex.apptools.prefs.SecurePreferences;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.common.PremiumStatus;
import com.torlarex.bodymassindex.inappbilling.util.IabHelper;
import com.torlarex.bodymassindex.inappbilling.util.IabResult;
import com.torlarex.bodymassindex.inappbilling.util.Purchase;

import org.json.JSONException;

/**
 * Activity that launches the in-app purchase for removing ads when the
 * billing service is available on the device.
 */
public class AppPurchaseActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Request code of the ad free purchase flow.
	 */
	protected static final int RC_REQUEST = 10001;
	
	/**
	 * Layout components.
	 */
	public RippleView purchaseButton;
	public TextViewMedium purchaseText;
	public Toolbar toolbar;
	
	/**
	 * Google Play In-App Billing helper class. 
	 */
	public IabHelper billingHelper;
	
	/**
	 * Encrypted preferences used to store the premium status after a purchase.
	 */
	public SecurePreferences securePrefs;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		// The layout has to be set before the findViewById calls below, or they find no views.
		setContentView (R.layout.form_iab_purchase);
		
		purchaseText = (TextViewMedium) findViewById (R.id.tv_purchase);
		purchaseButton = (RippleView) findViewById (R.id.rv_purchase);
		
		toolbar = (Toolbar) findViewById (R.id.tool_bar);
		
		// The premium flag is written to this store when a purchase succeeds.
		securePrefs = new SecurePreferences (this, "body-mass-index-secure-iab", "YOUR_SECURE_PREFERENCES_KEY", true);
		toolbar.setBackgroundColor (ContextCompat.getColor (this, R.color.indigo));
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor (ContextCompat.getColor (this, R.color.indigo_dark));
		}
		
		// The label is upper-cased at runtime, so the layout text can stay in normal case.
		purchaseText.setText (purchaseText.getText().toString().toUpperCase());
		
		// The toolbar has to be installed as the action bar first, because getSupportActionBar
		// returns that toolbar's bar and would be null otherwise.
		setSupportActionBar (toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled (true);
		getSupportActionBar().setHomeButtonEnabled (true);
		getSupportActionBar().setHomeAsUpIndicator (R.drawable.ic_action_back);
		toolbar.setTitleTextColor (Color.WHITE);
		toolbar.setTitle (getResources().getString (R.string.paid_version_text));
		
		purchaseButton.setOnClickListener (this);
				
		PackageManager packageManager = getPackageManager();
		Intent serviceIntent = new Intent ("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage ("com.android.vending");
		// queryIntentServices lists the installed services that can handle the bind intent, so a
		// size above zero means at least one billing service is present.
		boolean isBillingAvailable = packageManager.queryIntentServices (serviceIntent, 0).size() > 0;
		if (isBillingAvailable) {
			try {
				// Initialize billing helper and start setup
				String base64EncodedPublicKey = initializeTokens();
				// billingHelper stays null if initializeTokens or the constructor throws, and then
				// the purchase button does nothing and onActivityResult returns early.
				billingHelper = new IabHelper (this, base64EncodedPublicKey);
				billingHelper.startSetup (new BillingSetupListener (this));
			}
			catch (Exception ex) {
				// Continue without in-app billing
			}
		}
		else {
			// isDismissable is true here, so the button on this alert closes the activity, because
			// no purchase can be made on this device.
			showAlert (getResources ().getString (R.string.billing_problem_text), getResources ().getString (R.string.purchase_problem_text), getResources ().getString (R.string.common_go_back_text), true);
		}
	}
	
	/**
	 * Show alert dialog to user stating about reason of purchase problem.
	 * @param title dialog title
	 * @param message dialog message
	 * @param buttonText text of the dialog button
	 * @param isDismissable whether the activity finishes when the button is clicked
	 */
	public final void showAlert (String title, String message, String buttonText, final boolean isDismissable) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder (this);
		alertDialogBuilder.setTitle (title);
		alertDialogBuilder.setMessage (message);
		alertDialogBuilder.setPositiveButton (buttonText, new DialogInterface.OnClickListener() {
			
			/* (non-Javadoc)
			 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
			 */
			@Override
			public void onClick (DialogInterface dialog, int which) {
				dialog.dismiss();
				// Only alerts raised with isDismissable true end the activity; the others leave
				// the purchase screen open so the user can try again.
				if (isDismissable) {
					finish();
				}
			}
		});
		alertDialogBuilder.create().show();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		// billingHelper is null when billing was unavailable, when setup threw, or after
		// onDestroy, and in those cases no result is handled at all.
		IabHelper helper = billingHelper;
		if (helper == null) {
			return;
		}
		// The result is handled only if its request code matches the code the helper holds, which
		// is the code of the flow it launched.
		boolean isResultHandled = (requestCode == helper.requestCode);
		if (isResultHandled) {
			// Result of the purchase flow started by the billing helper
			helper.checkNotDisposed();
			helper.checkSetupDone ("handleActivityResult");
			// These helper calls run before any listener is notified, whichever branch follows.
			helper.flagEndAsync();
			if (data == null) {
				helper.logError ("Null data in IAB activity result.");
				IabResult result = new IabResult (-1002, "Null data in IAB result");
				if (helper.purchaseListener != null) {
					helper.purchaseListener.onPurchaseFinished (result, null);
				}
			}
			else {
				Object responseCodeExtra = data.getExtras().get ("RESPONSE_CODE");
				int responseCode;
				if (responseCodeExtra == null) {
					helper.logError ("Intent with no response code, assuming OK (known issue)");
					// A missing RESPONSE_CODE is taken as 0, so it goes down the same path as an
					// OK response.
					responseCode = 0;
				}
				else if (responseCodeExtra instanceof Integer) {
					responseCode = (Integer) responseCodeExtra;
				}
				else if (responseCodeExtra instanceof Long) {
					// A Long code is narrowed to int; for example 7L becomes 7.
					responseCode = (int) ((Long) responseCodeExtra).longValue();
				}
				else {
					helper.logError ("Unexpected type for intent response code.");
					helper.logError (responseCodeExtra.getClass().getName());
					throw new RuntimeException ("Unexpected type for intent response code: " + responseCodeExtra.getClass().getName());
				}
				String purchaseData = data.getStringExtra ("INAPP_PURCHASE_DATA");
				String dataSignature = data.getStringExtra ("INAPP_DATA_SIGNATURE");
				// Only RESULT_OK together with response 0 leads to signature checking; for example
				// RESULT_OK with response 1 gives IabResult(1), RESULT_CANCELED gives -1005, and
				// any other result code gives -1006.
				if (resultCode == RESULT_OK && responseCode == 0) {
					if (helper.debugLog) {
						Log.d (helper.debugTag, "Successful resultcode from purchase activity.");
					}
					helper.logDebug ("Purchase data: " + purchaseData);
					helper.logDebug ("Data signature: " + dataSignature);
					helper.logDebug ("Extras: " + data.getExtras());
					helper.logDebug ("Expected item type: " + helper.purchasingItemType);
					if (purchaseData != null && dataSignature != null) {
						Purchase purchase = null;
						// This flag becomes true only when the data parses and the z.a check
						// passes, so a parse failure or a failed check never produces the success
						// callback.
						boolean isSignatureVerified = false;
						try {
							// The constructor throws JSONException when purchaseData cannot be
							// parsed, and the catch below then reports -1002 with no purchase.
							purchase = new Purchase (helper.purchasingItemType, purchaseData, dataSignature);
							String sku = purchase.sku;
							if (!z.a (helper.signatureBase64, purchaseData, dataSignature)) {
								helper.logError ("Purchase signature verification FAILED for sku " + sku);
								IabResult result = new IabResult (-1003, "Signature verification failed for sku " + sku);
								if (helper.purchaseListener != null) {
									// Unlike the other failures, this one passes the parsed
									// purchase to the listener along with code -1003.
									helper.purchaseListener.onPurchaseFinished (result, purchase);
								}
							}
							else {
								if (helper.debugLog) {
									Log.d (helper.debugTag, "Purchase signature successfully verified.");
								}
								isSignatureVerified = true;
							}
						}
						catch (JSONException e) {
							helper.logError ("Failed to parse purchase data.");
							e.printStackTrace();
							IabResult result = new IabResult (-1002, "Failed to parse purchase data.");
							if (helper.purchaseListener != null) {
								helper.purchaseListener.onPurchaseFinished (result, null);
							}
						}
						// The success result with code 0 is sent outside the try, so the listener
						// gets it only after parsing and verification have both finished.
						if (isSignatureVerified && helper.purchaseListener != null) {
							helper.purchaseListener.onPurchaseFinished (new IabResult (0, "Success"), purchase);
						}
					}
					else {
						helper.logError ("BUG: either purchaseData or dataSignature is null.");
						helper.logDebug ("Extras: " + data.getExtras().toString());
						IabResult result = new IabResult (-1008, "IAB returned null purchaseData or dataSignature");
						if (helper.purchaseListener != null) {
							helper.purchaseListener.onPurchaseFinished (result, null);
						}
					}
				}
				else if (resultCode == RESULT_OK) {
					helper.logDebug ("Result code was OK but in-app billing response was not OK: " + IabHelper.getResponseDesc (responseCode));
					if (helper.purchaseListener != null) {
						IabResult result = new IabResult (responseCode, "Problem purchashing item.");
						helper.purchaseListener.onPurchaseFinished (result, null);
					}
				}
				else if (resultCode == RESULT_CANCELED) {
					helper.logDebug ("Purchase canceled - Response: " + IabHelper.getResponseDesc (responseCode));
					IabResult result = new IabResult (-1005, "User canceled.");
					if (helper.purchaseListener != null) {
						helper.purchaseListener.onPurchaseFinished (result, null);
					}
				}
				else {
					helper.logError ("Purchase failed. Result code: " + Integer.toString (resultCode) + ". Response: " + IabHelper.getResponseDesc (responseCode));
					IabResult result = new IabResult (-1006, "Unknown purchase response.");
					if (helper.purchaseListener != null) {
						helper.purchaseListener.onPurchaseFinished (result, null);
					}
				}
			}
		}
		if (!isResultHandled) {
			// Results for other request codes are left to the superclass.
			super.onActivityResult (requestCode, resultCode, data);
		}
	}
	
	/**
	 * Listener on purchase completion to save ad free status or show an alert if not completed successfully.
	 */
	public IabHelper.OnPurchaseFinishedListener purchaseListener = new IabHelper.OnPurchaseFinishedListener() {
	      
		/* (non-Javadoc)
		 * @see com.torlarex.bodymassindex.inappbilling.util.IabHelper.OnPurchaseFinishedListener#onPurchaseFinished(com.torlarex.bodymassindex.inappbilling.util.IabResult, com.torlarex.bodymassindex.inappbilling.util.Purchase)
		 */
		@Override
	    public void onPurchaseFinished (IabResult result, Purchase purchase) {
	        // After onDestroy the helper is null, so a late callback shows no alert and changes no
	        // premium state.
	        if (billingHelper == null) {
	        	return;
	        }
	
	        // isDismissable is false here, so after a failure or cancel the user stays on the
	        // purchase screen.
	        if (result.isFailure()) {
		        showAlert (getResources().getString (R.string.purchase_cancelled), getResources().getString (R.string.purchase_not_success_text), getResources().getString (R.string.common_go_back_text), false);
	        }
	        else if (purchase.sku.equals ("com.torlarex.bodymassindex_remove_ads")) {
	        	// Purchased ad free app successfully
	        	// Change ad free property value
	        	securePrefs.put ("is_premium_user", "true");
	        	// The in-memory flag is updated together with the stored value, so the running app
	        	// sees the premium state at once.
	        	PremiumStatus.isPremium = true;
	        	Intent returnIntent = new Intent();
	        	// RESULT_OK tells the calling activity that the purchase succeeded; failures and
	        	// cancels never set a result.
	        	setResult (RESULT_OK, returnIntent);
	        	finish();
	        }
	    }
	};
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick (View v) {
		if (v.getId() == R.id.rv_purchase) {
			// Remove ads purchase button clicked
			try {
				String payload = "bodymassindexpurchasetoken";
		        // Request code RC_REQUEST (10001) lets onActivityResult recognize the result of
		        // this flow, which is reported to purchaseListener. When billingHelper is null the
		        // resulting exception is caught, so the tap does nothing.
		        billingHelper.launchPurchaseFlow (this, "com.torlarex.bodymassindex_remove_ads", RC_REQUEST, purchaseListener, payload);
			}
			catch (Exception ex) {
				// Ignore failures to start the purchase flow
			}
		}
	}
	
	/**
	 * Public key used by the billing helper to verify in-app purchase signatures.
	 * @return Base64-encoded public key
	 */
	private String initializeTokens() {
		// The key is handed to the IabHelper constructor in onCreate.
		return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAs49mB5090HYFIvOv9yxHPGTY/0yx5VhRqWhDidASLvjyw9KTW0qYbTwTkyUqzAJzqLpmSytpLPOQYo/Itw651sZjNl2BR1Px7jTZ7EYMDaRiKuD6tocQUmc91DybfzW3VoEsXrt3gpe++newe+7n9303PVq3Hq2a3l/7SyQN+FICsQKFm7ljjNb0SuICF87YmHMf1/swL1iyUnqBTA2YkvitvYiSuDvW427O6eUirk9pjbW6RwojgrvEkGwXk6eHbO6q+AiNx2KAF+R/NyYSy6G5kEGymx6P8Z623kAG9axD1CbV4WhmWYG5AoXMXRagMhw1J1CozsUsdt5v+MGrRwIDAQAB";
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
        	// Finish if back arrow shown on application header is clicked 
        	finish();
        }
        // The home item still goes on to the superclass after finish, and the superclass's return
        // value is passed back.
        return super.onOptionsItemSelected (item);
    }
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    
	    // Release In-App billing service
	    if (billingHelper != null) {
	        try {
				// Any exception from dispose is only printed, so destroying the activity goes on
				// regardless.
				billingHelper.dispose();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
	    }
	    // Setting the field to null makes onActivityResult and purchaseListener return early for
	    // results that arrive after destruction.
	    billingHelper = null;
	}
}
