/*
 * Shows one web page inside the app. The start method packs a title, an address and an
 * interstitial flag into an intent. onCreate reads them back to set the toolbar title, load the
 * page with JavaScript on, and ask BaseActivity for a bottom banner and, when the flag is set, a
 * full-screen ad. Subclasses such as BiographyActivity reuse onCreate and supply their own start
 * method.
 */
package id.brilera.angelachibalonzamusiclyrics.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import id.brilera.angelachibalonzamusiclyrics.BaseActivity;
import id.brilera.angelachibalonzamusiclyrics.R;

/**
 * Shows one web page from ARG_URL under the title ARG_TITLE, with a banner and, when asked for,
 * an interstitial.
 */
public class BrowserActivity extends BaseActivity {

    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_LOAD_INTERSTITIAL = "ARG_LOAD_INTERSTITIAL";

    public static void start(Context context, String title, String url, boolean loadInterstitial) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_URL, url);
        intent.putExtra(ARG_LOAD_INTERSTITIAL, loadInterstitial);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Guarded because getSupportActionBar can return null; in that case neither the Up arrow
        // nor the title is set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra(ARG_TITLE));
        }

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(ARG_URL));

        loadStickyBottomAds(findViewById(R.id.container_banner));
        // A missing extra counts as false, so a screen started without it, like the biography
        // page, gets only the banner.
        if (getIntent().getBooleanExtra(ARG_LOAD_INTERSTITIAL, false)) {
            loadInterstitialAds();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen, and the call still reaches the superclass, which handles any
        // other item.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
