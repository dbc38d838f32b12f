package com.torlarex.bodymassindex.init;

import android.content.Context;

import com.torlarex.apptools.prefs.SecurePreferences;
import com.torlarex.bodymassindex.common.PremiumStatus;

/**
 * Start-up work of the screens: restores the premium status that a verified purchase stored in
 * the secure preferences (the names AppPurchaseActivity writes under).
 */
public class AppInitializer {

    public static void initialize(Context context) {
        SecurePreferences securePrefs = new SecurePreferences(context, "body-mass-index-secure-iab", "YOUR_SECURE_PREFERENCES_KEY", true);
        PremiumStatus.isPremium = "true".equals(securePrefs.getString("is_premium_user"));
    }
}
