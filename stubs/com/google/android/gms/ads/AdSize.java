// Stand-in for Google Mobile Ads' AdSize (see MobileAds.java).
package com.google.android.gms.ads;

public class AdSize {
    /** The banner as wide as the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
