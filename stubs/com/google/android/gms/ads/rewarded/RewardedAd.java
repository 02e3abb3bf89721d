// Stand-in for Google Mobile Ads' RewardedAd (see ../MobileAds.java): a loaded ad shows once,
// running opened, the reward and closed; a second show, or any show while ads fail, fails.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedAd {
    private final String adUnitId;
    private boolean loaded;
    private boolean shown;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        MobileAds.post(() -> {
            loaded = !MobileAds.failing();
            if (loaded) callback.onRewardedAdLoaded();
            else callback.onRewardedAdFailedToLoad(MobileAds.noFill());
        });
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (shown || MobileAds.failing()) {
            callback.onRewardedAdFailedToShow(new AdError(1, "The ad can't be shown.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        callback.onRewardedAdOpened();
        // The reward is fixed here, whereas a real rewarded ad takes its type and amount from its
        // ad unit's settings.
        callback.onUserEarnedReward(new RewardItem() {
            @Override
            public String getType() {
                return "ad_free_hours";
            }

            @Override
            public int getAmount() {
                return 72;
            }
        });
        callback.onRewardedAdClosed();
    }
}
