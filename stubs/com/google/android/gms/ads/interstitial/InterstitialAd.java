// Stand-in for the Google Mobile Ads SDK, which no registry here serves: see README.md.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAds;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // The ad request is ignored here; the real SDK uses it to fetch an ad.
        StandInAds.load(context, adUnitId, new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        StandInAds.show(activity);
    }
}
