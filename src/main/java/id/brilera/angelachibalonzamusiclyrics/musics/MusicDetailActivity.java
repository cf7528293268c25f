/*
 * Shows one song page in a WebView. start puts the title, URL, position and two flags into the
 * intent, and onCreate reads them back. onCreate sets the toolbar title and up button, sets up the
 * WebView and loads the URL, loads a banner, and loads an interstitial only when asked to. The
 * lyric menu item opens LyricsBottomSheetFragment for the same position, so that sheet depends on
 * the position extra set here.
 */
package id.brilera.angelachibalonzamusiclyrics.musics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import id.brilera.angelachibalonzamusiclyrics.BaseActivity;
import id.brilera.angelachibalonzamusiclyrics.R;

public class MusicDetailActivity extends BaseActivity {

    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_POSITION = "ARG_POSITION";
    public static final String ARG_IS_FROM_LYRICS = "ARG_IS_FROM_LYRIC";
    public static final String ARG_LOAD_INTERSTITIAL = "ARG_LOAD_INTERSTITIAL";

    private int position;
    private boolean isFromLyric;
    private WebView webView;

    /**
     * The only place these extras are written. Callers must pass a position that the lyric sheet's
     * file lookup can handle.
     */
    public static void start(Context context, String title, String url, int position, boolean isFromLyric, boolean forceLoadInterstitialAds) {
        Intent intent = new Intent(context, MusicDetailActivity.class);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_URL, url);
        intent.putExtra(ARG_POSITION, position);
        intent.putExtra(ARG_IS_FROM_LYRICS, isFromLyric);
        intent.putExtra(ARG_LOAD_INTERSTITIAL, forceLoadInterstitialAds);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);

        String title = getIntent().getStringExtra(ARG_TITLE);
        String assetUrl = getIntent().getStringExtra(ARG_URL);
        // Falls back to 1 when the extra is missing, and that value is what the lyric sheet then
        // receives.
        position = getIntent().getIntExtra(ARG_POSITION, 1);
        boolean forceLoadInterstitialAds = getIntent().getBooleanExtra(ARG_LOAD_INTERSTITIAL, false);
        isFromLyric = getIntent().getBooleanExtra(ARG_IS_FROM_LYRICS, false);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }


        webView = findViewById(R.id.webView);
        // Skips the cache, so the page is loaded fresh each time this screen opens.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Returning false keeps every link the page follows inside this WebView instead of handing
        // it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        webView.loadUrl(assetUrl);

        FrameLayout containerBanner = findViewById(R.id.container_banner);
        loadStickyBottomAds(containerBanner);

        // Only callers that pass true to start trigger an interstitial here.
        if (forceLoadInterstitialAds) {
            loadInterstitialAds();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_music_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Finishes the screen, then still goes on to the lyric check and super below.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        if (item.getItemId() == R.id.action_lyric) {
            // A fragment that has just been created has no tag yet, so the sheet is shown with a
            // null tag.
            LyricsBottomSheetFragment bottomSheetFragment = LyricsBottomSheetFragment.newInstance(position);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are freed while the
        // activity is still being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
