/*
 * Shared test steps that act as the user would. launch builds the launcher intent, and open turns
 * an intent into a fully set-up activity, then drains the main looper. tap clicks a list row and
 * returns the intent it started. counter and adsShown read what the app and the ads stub leave
 * behind.
 */
package id.brilera.angelachibalonzamusiclyrics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import id.brilera.angelachibalonzamusiclyrics.main.MainActivity;

/** What the tests do as a user: start the app, tap rows, open the screen that a tap asks for. */
final class Screens {

    private Screens() {
    }

    /** The manifest's launcher activity, started by the launcher's intent. */
    static MainActivity home() {
        return open(launch());
    }

    static Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Asserting the component catches a manifest whose launcher is no longer the home screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return launch;
    }

    /** The interstitial counter that BaseActivity and the lyric sheet keep. */
    static int counter(Context context) {
        // Reads the same preference file and key that the app writes, giving 0 when nothing is
        // stored yet.
        return context.getSharedPreferences("PrefLog", Context.MODE_PRIVATE).getInt("cekIklan", 0);
    }

    /** How many of the stand-in's full-screen ads have been shown. */
    static int adsShown() {
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only plain Dialog instances count, so AlertDialogs such as the exit or consent
            // dialog, being subclasses, are skipped.
            if (dialog.getClass() == Dialog.class) shown++;
        }
        return shown;
    }

    /** Taps a row of the list with that id and returns the intent that the tap started. */
    static Intent tap(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Gives null if the click started nothing, and it takes the intent off Robolectric's queue
        // of started activities.
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The cast is unchecked, so a caller expecting another type fails with
            // ClassCastException at its own assignment.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due now, then what falls due in the next millis. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
