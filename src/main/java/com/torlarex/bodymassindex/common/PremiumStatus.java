package com.torlarex.bodymassindex.common;

/**
 * Whether the user bought the ad free version. Set by a verified purchase, and restored from the
 * secure preferences by AppInitializer.
 */
public class PremiumStatus {
    public static boolean isPremium = false;
}
