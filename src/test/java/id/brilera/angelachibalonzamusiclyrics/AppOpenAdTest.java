/*
 * Drives the home screen to the background and back with Robolectric. It checks that one app-open
 * ad appears per return to the foreground and that the ad belongs to the current home activity,
 * also after a recreate.
 */
package id.brilera.angelachibalonzamusiclyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import id.brilera.angelachibalonzamusiclyrics.main.MainActivity;

/** Runs in a JVM of its own (see pom.xml): the process lifecycle is static. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @Test
    public void appOpenAdShowsWhenTheAppComesBackToTheForeground() {
        // The host starts the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider.class, BuildConfig.APPLICATION_ID + ".androidx-startup");
        // Built after the provider, so the process lifecycle that androidx.startup initializes is
        // already running when home appears.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, Screens.launch()).setup();
        Screens.idle(0);
        assertEquals(0, Screens.adsShown());

        home.pause().stop();
        // The process counts as stopped 700 ms after its last activity stops.
        Screens.idle(800);
        // The first launch showed no ad, and this return should show exactly one.
        home.restart().resume();
        Screens.idle(0);
        assertEquals(1, Screens.adsShown());
        // The ad's dialog must belong to the live home screen, which the stub records through
        // setOwnerActivity.
        assertSame(home.get(), ShadowDialog.getLatestDialog().getOwnerActivity());

        // After a rotation the ad shows on the new home screen, not on the destroyed one.
        home.recreate();
        home.pause().stop();
        Screens.idle(800);
        home.restart().resume();
        Screens.idle(0);
        assertEquals(2, Screens.adsShown());
        assertSame(home.get(), ShadowDialog.getLatestDialog().getOwnerActivity());
    }
}
