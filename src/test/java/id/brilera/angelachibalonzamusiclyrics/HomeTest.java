/*
 * Exercises the home menu with Robolectric through the Screens helpers. It covers the seven rows
 * and what their taps start, the banner, the exit dialog on back, and the consent form from the
 * User Messaging Platform. Each test starts a fresh home screen from the launcher intent. A tap is
 * checked through the intent it started, not through a running screen.
 */
package id.brilera.angelachibalonzamusiclyrics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import id.brilera.angelachibalonzamusiclyrics.lyrics.LyricsListActivity;
import id.brilera.angelachibalonzamusiclyrics.main.MainActivity;
import id.brilera.angelachibalonzamusiclyrics.musics.MusicListActivity;
import id.brilera.angelachibalonzamusiclyrics.utility.VerticalItemDecoration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensHomeMenu() {
        MainActivity home = Screens.home();

        assertEquals(home.getString(R.string.app_name), home.getSupportActionBar().getTitle());
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Index 0 means the decoration must be the first one added to the list.
        assertTrue(list.getItemDecorationAt(0) instanceof VerticalItemDecoration);
        String[] labels = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < labels.length; i++) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
            // relies on all seven rows fitting on the test screen.
            labels[i] = ((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText().toString();
            System.out.println("Home row " + i + ": " + labels[i]);
        }
        assertArrayEquals(new String[]{"Musics", "Lyrics", "Biography", "Facebook", "Twitter", "Tumblr", "More Apps"}, labels);
        FrameLayout banner = home.findViewById(R.id.container_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // One child means the banner view was added after a successful load, with Robolectric's
        // default network being connected.
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void musicsAndLyricsRowsOpenTheirListsWithTheInterstitialFlag() {
        MainActivity home = Screens.home();

        Intent musics = Screens.tap(home, R.id.recyclerView, 0);
        assertEquals(MusicListActivity.class.getName(), musics.getComponent().getClassName());
        // The key is written out literally, so renaming the extra in the list screens would fail
        // here.
        assertTrue(musics.getBooleanExtra("ARG_LOAD_INTERSTITIAL", false));
        Intent lyrics = Screens.tap(home, R.id.recyclerView, 1);
        assertEquals(LyricsListActivity.class.getName(), lyrics.getComponent().getClassName());
        assertTrue(lyrics.getBooleanExtra("ARG_LOAD_INTERSTITIAL", false));
    }

    @Test
    public void moreAppsOpensTheStorePageOrItsWebPage() {
        MainActivity home = Screens.home();
        String web = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;

        // Robolectric does not check activities by default, so the market: intent is started as
        // is.
        assertEquals(Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID),
                Screens.tap(home, R.id.recyclerView, 6).getData());

        // No store app: only a browser takes the intent.
        shadowOf(home.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web address resolves now, so the tap must end on the https store page instead
        // of the market: link.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        assertEquals(Uri.parse(web), Screens.tap(home, R.id.recyclerView, 6).getData());
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity home = Screens.home();

        // Each back press shows a new dialog, which is read as the latest one.
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses the dialog and keeps home running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the click's dismissal run before the dialog is checked.
        Screens.idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The neutral button opens this app's web store page instead of leaving.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Screens.idle(0);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID),
                shadowOf(home).getNextStartedActivity().getData());

        home.onBackPressed();
        // The positive button finishes the home screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void consentFormShowsWhileConsentIsRequired() {
        MainActivity home = Screens.home();
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(home);
        // Home asks outside the EEA: no form.
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, consent.getConsentStatus());
        assertNull(ShadowDialog.getLatestDialog());

        // Forcing the debug EEA geography makes the next consent update report that consent is
        // required.
        ConsentDebugSettings eea = new ConsentDebugSettings.Builder(home)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).build();
        consent.requestConsentInfoUpdate(home, new ConsentRequestParameters.Builder().setConsentDebugSettings(eea).build(),
                () -> { }, error -> { });
        // loadForm is called right after the update so that the form follows the new status.
        home.loadForm();
        Screens.idle(0);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());

        // The positive button stands for the user's agreement and moves the status to OBTAINED.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.getConsentStatus());
        // Dismissal loads the form again; with consent obtained it stays closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
