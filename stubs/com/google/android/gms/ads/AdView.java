// Stand-in for the Google Mobile Ads SDK, which no registry here serves: see README.md.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: once loaded, a solid bar of its size with the word "Ad". */
public class AdView extends TextView {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    /**
     * A TextView here, while the SDK's AdView is a ViewGroup that holds the ad's own views.
     */
    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        LoadAdError error = adSize == null ? new LoadAdError("No ad size") : StandInAds.loadError(getContext(), adUnitId);
        StandInAds.post(() -> {
            if (adListener == null) {
                return;
            }
            if (error != null) {
                adListener.onAdFailedToLoad(error);
            } else {
                setWidth(adSize.getWidthInPixels(getContext()));
                setHeight(adSize.getHeightInPixels(getContext()));
                adListener.onAdLoaded();
            }
        });
    }

    /** Nothing refreshes in the stand-in, so there is nothing to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }

    /** A load still under way reports to no one. */
    public void destroy() {
        adListener = null;
    }
}
