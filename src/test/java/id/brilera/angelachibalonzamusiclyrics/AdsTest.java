/*
 * Checks ads from the user's side with Robolectric. A banner that cannot load leaves its container
 * hidden and empty. The full-screen ad appears each time the shared counter reaches xcount.
 */
package id.brilera.angelachibalonzamusiclyrics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.brilera.angelachibalonzamusiclyrics.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannerIsHiddenWhenItFailsToLoad() {
        MainActivity home = Screens.home();
        // Without an active network, every ad load in the ads stub reports a failure.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        Activity tracks = Screens.open(Screens.tap(home, R.id.recyclerView, 0));
        FrameLayout banner = tracks.findViewById(R.id.container_banner);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialShowsEachTimeTheCounterReachesXcount() {
        MainActivity home = Screens.home();
        assertEquals(3, home.getResources().getInteger(R.integer.xcount));
        int[] counters = new int[8];
        int[] ads = new int[8];
        for (int i = 0; i < counters.length; i++) {
            Activity lyrics = Screens.open(Screens.tap(home, R.id.recyclerView, 1));
            counters[i] = Screens.counter(lyrics);
            ads[i] = Screens.adsShown();
        }
        // The counter reads 1, 2 and 3, then 0 on the next open. An ad appears on each open that
        // reaches 3, the third and the seventh, so 8 opens show exactly 2.
        assertArrayEquals(new int[]{1, 2, 3, 0, 1, 2, 3, 0}, counters);
        assertArrayEquals(new int[]{0, 0, 1, 1, 1, 1, 2, 2}, ads);
    }
}
