// Stand-in for the Google Mobile Ads SDK, which no registry here serves: see README.md.
// The stand-in's own helpers: how a load ends, and the placeholder that a full-screen ad shows.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class StandInAds {

    private StandInAds() {
    }

    /** Why a load fails now (no unit id, no network), or null when it loads. */
    static LoadAdError loadError(Context context, String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError("No ad unit id");
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected() ? null : new LoadAdError("No network");
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static <AdT> void load(Context context, String adUnitId, AdT ad, AdLoadCallback<AdT> callback) {
        LoadAdError error = loadError(context, adUnitId);
        post(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /** A full-screen dialog with the word "Ad"; a tap or back closes it. */
    public static void show(Activity activity) {
        // The real SDK shows full-screen ads in an activity of its own, but here a dialog owned by
        // the calling activity shows them, and that dialog is what the tests count.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOwnerActivity(activity);
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setTextSize(48);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1A, 0x23, 0x7E));
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.show();
    }
}
