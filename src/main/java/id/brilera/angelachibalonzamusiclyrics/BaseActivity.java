/*
 * Shared base for the app's screens that sets up the Mobile Ads SDK and offers two helpers: an
 * adaptive anchored banner placed in a container the caller supplies, and an interstitial shown
 * only when a counter kept in shared preferences reaches a threshold. onCreate builds the single
 * AdRequest that both helpers reuse, so subclasses must call super.onCreate before either helper.
 * Once a banner exists, the lifecycle overrides pause, resume and destroy it along with the
 * activity.
 */
package id.brilera.angelachibalonzamusiclyrics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class BaseActivity extends AppCompatActivity {

    /**
     * Null until loadStickyBottomAds runs, which is why each lifecycle override checks it first.
     */
    private AdView bannerAd;
    private AdRequest adRequest;

    /**
     * xIkln holds the counter after this call's update and xCount the threshold read from
     * resources; the interstitial callback reads both fields later, when the ad arrives.
     */
    int xCount, xIkln;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this);
        adRequest = new AdRequest.Builder().build();
    }

    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Function is for setup sticky bottom ads
     * @param adContainer layout that holds the banner
     * */
    protected void loadStickyBottomAds(FrameLayout adContainer) {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner_unit_id));
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is filled only after a successful load, and any earlier child is
                // cleared first so the banner view is never added to it twice.
                adContainer.removeAllViews();
                adContainer.addView(bannerAd);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adContainer.setVisibility(View.GONE);
            }
        });
        AdSize adSize = getAdSize();
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp, e.g. 1080 px at density 2.625 gives 411 dp
     * after truncation, and asks for an anchored adaptive banner of that width in the current
     * orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Function is for setup interstitial ads
     * */
    protected void loadInterstitialAds() {
        //Set interstitial count to show in xml file
        SharedPreferences sharedPre = getApplicationContext().getSharedPreferences("PrefLog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = getSharedPreferences("PrefLog", Context.MODE_PRIVATE).edit();
        xIkln = sharedPre.getInt("cekIklan", 0);
        xCount = getResources().getInteger(R.integer.xcount);
        // Cycle with xcount 3 and nothing stored: calls store 1, 2 and 3, and the fourth finds 3
        // >= 3 and resets to 0, so the ad shows on the third call and every fourth call after it;
        // with xcount 0 every call resets and shows.
        if (xIkln >= xCount) {
            xIkln = 0;
            editor.putInt("cekIklan", 0);
        } else {
            xIkln = xIkln + 1;
            editor.putInt("cekIklan", xIkln);
        }
        editor.apply();
        InterstitialAd.load(this, getString(R.string.interstitial_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        // The ad is loaded on every call but shown only when this call brought the
                        // counter up to the threshold.
                        if (xIkln >= xCount) {
                            //Show ads
                            interstitialAd.show(BaseActivity.this);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
    }
}
