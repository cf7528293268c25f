/*
 * Bottom sheet that shows one lyric page in a WebView, with an adaptive banner and an interstitial
 * that is shown only now and then. newInstance puts the position in the arguments, and onCreate
 * reads it back and builds the shared AdRequest and Handler before any view exists. onCreateView
 * loads the page and keeps the banner container, and onStart schedules both ad loads on the
 * handler. A counter saved in SharedPreferences decides when a loaded interstitial is shown, so
 * the count carries across sheets and app launches.
 */
package id.brilera.angelachibalonzamusiclyrics.musics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import id.brilera.angelachibalonzamusiclyrics.R;
import id.brilera.angelachibalonzamusiclyrics.utility.Utils;

import java.util.Objects;

public class LyricsBottomSheetFragment extends BottomSheetDialogFragment {
    private static final String ARG_POSITION = "ARG_POSITION";
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int position = 0;
    /**
     * One request object is shared by the banner and interstitial loads. It is built in onCreate,
     * which runs before onStart schedules them.
     */
    private AdRequest adRequest;
    private AdView bannerAd;
    private FrameLayout containerBanner;
    /**
     * Created in onCreate, so delayed work posted in onStart runs on this thread's looper.
     */
    private Handler handler;

    /**
     * The position goes into the arguments bundle, which the system restores when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static LyricsBottomSheetFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        LyricsBottomSheetFragment fragment = new LyricsBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
        }

        MobileAds.initialize(getActivity());
        adRequest = new AdRequest.Builder().build();
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
        WebView webView = view.findViewById(R.id.webView);

        // Utils builds the page URL from the stored position.
        String fileUrl = Utils.getLyricFileName(position);
        webView.loadUrl(fileUrl);

        // Kept in a field because the banner is only loaded later, from the delayed task posted in
        // onStart.
        containerBanner = view.findViewById(R.id.container_banner);

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Both ad loads run one second after every onStart, so a restarted sheet loads again and
        // builds a new AdView each time. onStop cancels loads that have not run yet.
        handler.postDelayed(() -> {
            loadInterstitialAds();
            loadStickyBottomAds(containerBanner);
        }, 1000);

    }

    @Override
    public void onStop() {
        // Passing null removes every pending message and callback on this handler, including the
        // one-second ad task.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Destroys any previous AdView before making a new one. On load it replaces whatever is in the
     * container with the new banner and shows the container. On failure it hides the container.
     * requireNonNull throws if the fragment is no longer attached.
     */
    protected void loadStickyBottomAds(FrameLayout adContainer) {
        Context context = Objects.requireNonNull(getActivity());
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = new AdView(context);
        bannerAd.setAdUnitId(getString(R.string.banner_unit_id));

        AdListener adListener = new AdListener() {

            @Override
            public void onAdLoaded() {
                adContainer.removeAllViews();
                adContainer.addView(bannerAd);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adContainer.setVisibility(View.GONE);
            }

        };

        AdSize adSize = getAdSize();
        bannerAd.setAdSize(adSize);

        bannerAd.setAdListener(adListener);

        bannerAd.loadAd(adRequest);
    }

    /**
     * Turns the screen width from pixels into density-independent units. For example, 1080 px at
     * density 2.625 gives 411.43, which the int cast cuts to 411. The full display width is used,
     * not the container's.
     */
    private AdSize getAdSize() {
        Display display = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }


    /**
     * Counter read from the preferences, and its limit taken from R.integer.xcount. Both are kept
     * as fields so the load callback can read them later.
     */
    int xIkln, xCount;

    /**
     * Moves the saved counter forward, starts one interstitial load on every call, and shows the
     * ad only when the counter has reached the limit. With a limit of 3 and a saved 0, calls give
     * 1, 2, 3 (shown), 0, 1, 2, 3 (shown), so one ad in every four calls.
     */
    protected void loadInterstitialAds() {
        if (getActivity() != null) {

            // Both handles point to the same private "PrefLog" file. One is used to read and the
            // other to write.
            SharedPreferences sharedpreferences = getActivity()
                    .getApplicationContext().getSharedPreferences("PrefLog", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = getActivity()
                    .getApplicationContext()
                    .getSharedPreferences("PrefLog", Context.MODE_PRIVATE).edit();

            xIkln = sharedpreferences.getInt("cekIklan", 0);
            xCount = getResources().getInteger(R.integer.xcount);

            // Once the counter has reached the limit it goes back to 0. Otherwise it goes up by
            // one.
            if (xIkln >= xCount) {
                xIkln = 0;
                editor.putInt("cekIklan", xIkln);
            } else {
                xIkln += 1;
                editor.putInt("cekIklan", xIkln);
            }
            // apply saves to memory at once and writes to disk in the background, so the next
            // sheet reads the new value.
            editor.apply();

            InterstitialAd.load(
                    Objects.requireNonNull(getContext()),
                    getString(R.string.interstitial_unit_id),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);

                            // Reads the fields when the load finishes, not the values stored by
                            // this call. Nothing is shown once the sheet has closed.
                            if (xIkln >= xCount && getActivity() != null) {
                                interstitialAd.show(getActivity());
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }

                    });

        }
    }

    @Override
    public void onPause() {
        // Null check because the banner is only created one second after onStart and may not exist
        // yet.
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
        // Releases the last banner. Earlier ones were already destroyed when loadStickyBottomAds
        // replaced them.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

}
