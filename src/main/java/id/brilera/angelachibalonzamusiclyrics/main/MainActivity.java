/*
 * Builds the home screen: it sets up the Mobile Ads SDK, gathers user consent through the User
 * Messaging Platform, tags every later ad request as child-directed, and fills a list with the
 * menu labels from a string array. MainAdapter reports which row was tapped, and the activity
 * opens the browser, lyrics, music, store or biography screen for it. An inner observer on the
 * process lifecycle shares the static flag Constant.APP_AD_OPEN: going to the background arms it,
 * and the next return to the foreground loads and shows one app-open ad, then clears it. Back
 * presses open an exit dialog instead of closing straight away.
 */
package id.brilera.angelachibalonzamusiclyrics.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import id.brilera.angelachibalonzamusiclyrics.BaseActivity;
import id.brilera.angelachibalonzamusiclyrics.R;
import id.brilera.angelachibalonzamusiclyrics.biography.BiographyActivity;
import id.brilera.angelachibalonzamusiclyrics.browser.BrowserActivity;
import id.brilera.angelachibalonzamusiclyrics.lyrics.LyricsListActivity;
import id.brilera.angelachibalonzamusiclyrics.musics.MusicListActivity;
import id.brilera.angelachibalonzamusiclyrics.utility.Constant;
import id.brilera.angelachibalonzamusiclyrics.utility.Utils;
import id.brilera.angelachibalonzamusiclyrics.utility.VerticalItemDecoration;

public class MainActivity extends BaseActivity {

    RecyclerView recyclerView;

    private Resources resources;
    /**
     * Menu labels in display order. The adapter reports a position into this same array, and
     * getTitle and getUrl then compare the label text against menu strings.
     */
    private String[] list;

    /**
     * Kept as a field because the asynchronous consent callbacks, here and in loadForm, read its
     * status after onCreate has returned.
     */
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    /**
     * The same instance must be passed to removeObserver in onDestroy. A new instance there would
     * leave this one registered.
     */
    private AppLifecycleListener appLifecycleListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this);

        // The debug geography and test-device hash only change consent behaviour for a device that
        // matches that hash. They reach the request through params.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA)
                .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder().setConsentDebugSettings(debugSettings)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The update runs asynchronously. The form is loaded only if one is available for this
        // user. A failed update is ignored, so the screen still works without consent data.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    if (consentInformation.isConsentFormAvailable()) {
                        loadForm();
                    }
                },
                requestConsentError -> {
                    // Consent gathering failed.
                });



        // Builds on the current global configuration, so other settings made earlier are kept. The
        // child-directed tag applies to the banner and app-open requests made after this call.
        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .build());

        // Registered on the process lifecycle, so the callbacks follow the whole app entering
        // foreground or background, not just this activity. Every onCreate, rotation included,
        // adds this activity's observer, and onDestroy removes it.
        appLifecycleListener = new AppLifecycleListener(MainActivity.this, MainActivity.this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleListener);

        recyclerView = findViewById(R.id.recyclerView);
        setSupportActionBar(findViewById(R.id.toolbar));


        resources = getResources();

        list = resources.getStringArray(R.array.string_array_main);

        MainAdapter adapter = new MainAdapter(list, resources);
        // The tapped label is turned into a title and URL pair, so any label that reaches the
        // browser type must match one of the three social menu strings or it falls through to the
        // last branch.
        adapter.setBrowserClickListener(position -> BrowserActivity.start(this, getTitle(list[position]), getUrl(list[position]), true));
        adapter.setLyricsClickListener(position -> LyricsListActivity.start(this, true));
        adapter.setMusicClickListener(position -> MusicListActivity.start(this, true));
        // The market scheme opens the store app. If no app can handle it,
        // ActivityNotFoundException is caught and the same package id is opened as an https store
        // page.
        adapter.setPlaystoreClickListener(position -> {
            final String appId = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
            }
        });

        adapter.setStaticHtmlClickListener(position -> BiographyActivity.start(this, getString(R.string.menu_biography), Utils.getBioAssetName()));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new VerticalItemDecoration((int) resources.getDimension(R.dimen.normal_margin)));
        // Allowed because the item count is the fixed length of the array, which never changes
        // after the adapter is set.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        loadStickyBottomAds(findViewById(R.id.container_banner));


    }

    /**
     * Loads the form and shows it only while the consent status is REQUIRED. The dismissal
     * callback calls loadForm again, so the form keeps coming back until the status changes.
     * Errors while loading are ignored.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                consentForm -> {
                    MainActivity.this.consentForm = consentForm;
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm.show(
                                MainActivity.this,
                                formError -> {
                                    // Handle dismissal by reloading form.
                                    loadForm();
                                });
                    }
                },
                formError -> {
                });
    }



    /**
     * Checks facebook, then twitter, and treats any other label as tumblr. A label that matches
     * menu_twitter ignoring case returns the menu_twitter string itself, so the title takes the
     * resource's casing.
     */
    private String getTitle(String value) {
        if (value.equalsIgnoreCase(resources.getString(R.string.menu_facebook))) {
            return resources.getString(R.string.menu_facebook);
        } else if (value.equalsIgnoreCase(resources.getString(R.string.menu_twitter))) {
            return resources.getString(R.string.menu_twitter);
        } else {
            return resources.getString(R.string.menu_tumblr);
        }
    }

    /**
     * Uses the same branch order as getTitle, so the title and URL for one label always come from
     * the same service.
     */
    private String getUrl(String value) {
        if (value.equalsIgnoreCase(resources.getString(R.string.menu_facebook))) {
            return resources.getString(R.string.url_facebook);
        } else if (value.equalsIgnoreCase(resources.getString(R.string.menu_twitter))) {
            return resources.getString(R.string.url_twitter);
        } else {
            return resources.getString(R.string.url_tumblr);
        }
    }

    @Override
    public void onBackPressed(){
        final String appPackageName = getPackageName();
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // Touching outside the dialog or pressing back cannot close it, so one of the three
        // buttons must be chosen.
        alert.setCancelable(false);
        alert.setMessage("Do you want to Exit?");

        alert.setPositiveButton("Yes", (dialog, which) -> {
            finish();
        });

        alert.setNegativeButton("No", (dialog, which) -> dialog.cancel());
        alert.setNeutralButton("Rate App", (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(intent);
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so the process-wide lifecycle no longer holds this
        // activity once it is gone.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(appLifecycleListener);
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so it can call the enclosing activity's getString for the ad
     * unit id. The stored activity is where a loaded ad is shown.
     */
    public class AppLifecycleListener implements LifecycleObserver {

        private final Context context;
        private final Activity activity;

        public AppLifecycleListener(Context context, Activity activity) {
            this.context = context;
            this.activity = activity;
        }

        /**
         * Runs when the whole process starts. If the flag is set, it starts an asynchronous
         * app-open load and shows the ad on the stored activity as soon as it loads. A failed load
         * shows nothing.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onMoveToForeground() {
            if (Constant.APP_AD_OPEN) {
                AppOpenAd.AppOpenAdLoadCallback loadCallback =
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                            }

                            @Override
                            public void onAdLoaded(AppOpenAd appOpenAd) {
                                super.onAdLoaded(appOpenAd);
                                appOpenAd.show(activity);
                            }
                        };
                AdRequest adRequest = new AdRequest.Builder().build();
                AppOpenAd.load(
                        context, getString(R.string.open_ad_unit_id), adRequest,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            }

            // Cleared outside the if, so a start that did not follow a trip to the background
            // never loads an ad.
            Constant.APP_AD_OPEN = false;
        }

        /**
         * Runs when the process stops, meaning the app went to the background. It arms the next
         * foreground start to show an ad.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onMoveToBackground() {
            Constant.APP_AD_OPEN = true;
        }


    }

}
