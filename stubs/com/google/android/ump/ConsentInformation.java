// Stand-in for Google's User Messaging Platform, which no registry here serves: see README.md.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    private static final String KEY_STATUS = "status";
    private static final String KEY_OBTAINED = "obtained";

    public enum ConsentStatus {UNKNOWN, NOT_REQUIRED, REQUIRED, OBTAINED}

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
    }

    /**
     * In the EEA consent is REQUIRED until the user gives it on the form, then OBTAINED; elsewhere
     * it is NOT_REQUIRED. The answer comes on the main thread.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        // Status comes only from the debug geography and a stored flag, while the real UMP asks
        // Google's servers.
        ConsentStatus status = !parameters.isInEea() ? ConsentStatus.NOT_REQUIRED
                : preferences.getBoolean(KEY_OBTAINED, false) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
        preferences.edit().putString(KEY_STATUS, status.name()).apply();
        // The failure listener is never called here, while the real UMP calls it when the update
        // request fails.
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }

    public boolean isConsentFormAvailable() {
        return getConsentStatus() == ConsentStatus.REQUIRED;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    void recordObtained() {
        preferences.edit().putBoolean(KEY_OBTAINED, true).putString(KEY_STATUS, ConsentStatus.OBTAINED.name()).apply();
    }
}
