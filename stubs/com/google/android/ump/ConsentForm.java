// Stand-in for Google's User Messaging Platform, which no registry here serves: see README.md.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

/** A plain dialog: its answer records the consent as obtained and dismisses the form. */
public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("This app shows ads that use data from this device.")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> {
                    // Consent is the only possible answer here, while the real form can also let
                    // the user refuse.
                    information.recordObtained();
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }
}
