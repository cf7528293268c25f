/*
 * Shows one lyrics page in a WebView, loading the URL passed in the extras that start packs, with
 * the title in the toolbar, a banner ad and optionally a counted interstitial. A missing or empty
 * URL finishes the screen before the WebView or ads are set up. The play action uses the stored
 * position to look up matching entries in two string-array resources and opens the music screen.
 */
package id.brilera.angelachibalonzamusiclyrics.lyrics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import id.brilera.angelachibalonzamusiclyrics.BaseActivity;
import id.brilera.angelachibalonzamusiclyrics.R;
import id.brilera.angelachibalonzamusiclyrics.musics.MusicDetailActivity;

public class LyricsDetailActivity extends BaseActivity {

    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_POSITION = "ARG_POSITION";
    public static final String ARG_LOAD_INTERSTITIAL = "ARG_LOAD_INTERSTITIAL";

    private int position;
    private WebView webView;

    /**
     * Callers pass position as a zero-based index into the lyrics and music arrays; onCreate reads
     * it back with 0 as the default.
     */
    public static void start(Context context, String title, String url, int position, boolean loadIklanInterstitial) {
        Intent intent = new Intent(context, LyricsDetailActivity.class);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_URL, url);
        intent.putExtra(ARG_POSITION, position);
        intent.putExtra(ARG_LOAD_INTERSTITIAL, loadIklanInterstitial);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        position = getIntent().getIntExtra(ARG_POSITION, 0);
        String title = getIntent().getStringExtra(ARG_TITLE);
        String url = getIntent().getStringExtra(ARG_URL);
        boolean loadIklanIntersitial = getIntent().getBooleanExtra(ARG_LOAD_INTERSTITIAL, false);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }

        //Load lyrics file
        if (TextUtils.isEmpty(url)) {
            // Covers both a null and an empty extra; the return keeps the rest of onCreate from
            // running on a finishing activity.
            finish();
            return;
        }
        webView = findViewById(R.id.webView);
        initWebView();
        webView.loadUrl(url);

        //Load ads
        FrameLayout adContainer = findViewById(R.id.container_banner);
        loadStickyBottomAds(adContainer);
        if(loadIklanIntersitial) {
            loadInterstitialAds();
        }
    }

    private void initWebView() {
        // Drops cached data and back history before the single page is loaded.
        webView.clearCache(true);
        webView.clearHistory();
        webView.setHorizontalScrollBarEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lyrics_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) finish();

        if (item.getItemId() == R.id.action_play) {
            String[] lyrics = getResources().getStringArray(R.array.string_array_lyrics);
            String[] urls = getResources().getStringArray(R.array.string_array_url_music);
            // Both arrays are indexed by the same position, so they must hold entries in the same
            // order and be at least as long as the lyrics list; the music screen is given the
            // one-based number.
            MusicDetailActivity.start(this, lyrics[position], urls[position], position + 1, true, true);
        }

        return super.onOptionsItemSelected(item);
    }
}
