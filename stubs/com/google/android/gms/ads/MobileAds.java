// Stand-in for Google Mobile Ads (the old API that the app calls): no ad network is reached.
// Loads succeed and their callbacks are posted to the main looper, unless a test's own call to
// setFailForTest(true) makes loads and shows fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    private static boolean initialized;
    private static boolean fail;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** For tests only: makes every later load and show fail. */
    public static void setFailForTest(boolean failing) {
        fail = failing;
    }

    public static boolean failing() {
        return fail;
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
