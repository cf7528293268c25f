/*
 * Opens the browser screen on a titled page without putting the interstitial extra, so the
 * inherited onCreate reads that flag as false and loads only the banner.
 */
package id.brilera.angelachibalonzamusiclyrics.biography;

import android.content.Context;
import android.content.Intent;

import id.brilera.angelachibalonzamusiclyrics.browser.BrowserActivity;

/**
 * Shows the biography page: the browser screen with its banner and no interstitial.
 */
public class BiographyActivity extends BrowserActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BiographyActivity.class);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_URL, url);
        context.startActivity(intent);
    }
}
