/*
 * Walks from the home menu into each content screen with Robolectric. For each one it checks the
 * page loaded in the WebView, the toolbar title, the banner and Up. The interstitial counter is
 * read after each open to follow its count across screens, with xcount 3. The track page's lyric
 * sheet is checked both when its ads run and when it is closed before they arrive.
 */
package id.brilera.angelachibalonzamusiclyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.brilera.angelachibalonzamusiclyrics.biography.BiographyActivity;
import id.brilera.angelachibalonzamusiclyrics.browser.BrowserActivity;
import id.brilera.angelachibalonzamusiclyrics.lyrics.LyricsDetailActivity;
import id.brilera.angelachibalonzamusiclyrics.main.MainActivity;
import id.brilera.angelachibalonzamusiclyrics.musics.LyricsBottomSheetFragment;
import id.brilera.angelachibalonzamusiclyrics.musics.MusicDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final String ASSET = "file:///android_asset/";

    private static String loadedUrl(Activity activity) {
        // The last URL passed to loadUrl on the screen's WebView, or null if there was none.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static String row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    /** The intent opens the track page of the second track, numbered 2, with the interstitial. */
    private static void assertSecondTrackPage(Intent intent) {
        assertEquals(MusicDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Second Song", intent.getStringExtra(MusicDetailActivity.ARG_TITLE));
        assertEquals(ASSET + "music_2.html", intent.getStringExtra(MusicDetailActivity.ARG_URL));
        // The position is the number 2 although the list index is 1, unlike the lyric page's
        // ARG_POSITION, which keeps the index.
        assertEquals(2, intent.getIntExtra(MusicDetailActivity.ARG_POSITION, 0));
        assertTrue(intent.getBooleanExtra(MusicDetailActivity.ARG_LOAD_INTERSTITIAL, false));
    }

    /** The toolbar's title, the banner under the page, and Up closing the screen. */
    private static void assertPageFrame(AppCompatActivity screen, String title) {
        assertEquals(title, screen.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.container_banner).getVisibility());
        // Simulates the Up arrow, which these screens answer by finishing.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void biographyRowOpensTheBiographyPage() {
        BiographyActivity bio = Screens.open(Screens.tap(Screens.home(), R.id.recyclerView, 2));

        assertEquals(ASSET + "biography.html", loadedUrl(bio));
        // The biography page leaves the counter at 0, unlike the browser opened from home, which
        // moves it to 1.
        assertEquals(0, Screens.counter(bio));
        assertPageFrame(bio, "Biography");
    }

    @Test
    public void socialRowsOpenTheBrowserOnTheirPages() {
        MainActivity home = Screens.home();
        String[][] rows = {{"Facebook", "https://www.facebook.com"}, {"Twitter", "https://twitter.com"},
                {"Tumblr", "https://www.tumblr.com"}};
        for (int i = 0; i < rows.length; i++) {
            // Rows 3 to 5 are the social rows, in the order of the table above.
            Intent intent = Screens.tap(home, R.id.recyclerView, 3 + i);
            assertEquals(rows[i][0], intent.getStringExtra(BrowserActivity.ARG_TITLE));
            assertEquals(rows[i][1], intent.getStringExtra(BrowserActivity.ARG_URL));
        }

        BrowserActivity browser = Screens.open(Screens.tap(home, R.id.recyclerView, 3));
        assertEquals("https://www.facebook.com", loadedUrl(browser));
        assertTrue(((WebView) browser.findViewById(R.id.webView)).getSettings().getJavaScriptEnabled());
        // Opening the browser from home moves the shared counter from 0 to 1.
        assertEquals(1, Screens.counter(browser));
        assertPageFrame(browser, "Facebook");
    }

    @Test
    public void trackListOpensTrackPageWhoseLyricSheetShowsTheLyric() {
        Activity tracks = Screens.open(Screens.tap(Screens.home(), R.id.recyclerView, 0));
        // Each row shows the track number, a dot and the title.
        assertEquals("1. First Song", row(tracks, R.id.contentRecyclerView, 0));
        assertEquals("2. Second Song", row(tracks, R.id.contentRecyclerView, 1));

        Intent intent = Screens.tap(tracks, R.id.contentRecyclerView, 1);
        assertSecondTrackPage(intent);

        MusicDetailActivity track = Screens.open(intent);
        assertEquals(ASSET + "music_2.html", loadedUrl(track));
        assertTrue(((WebView) track.findViewById(R.id.webView)).getSettings().getJavaScriptEnabled());
        // The counter is 1 after the track list and 2 after this page.
        assertEquals(2, Screens.counter(track));

        shadowOf(track).clickMenuItem(R.id.action_lyric);
        Screens.idle(0);
        // The sheet is expected to be the page's only fragment.
        Fragment sheet = track.getSupportFragmentManager().getFragments().get(0);
        assertTrue(sheet instanceof LyricsBottomSheetFragment);
        WebView lyric = sheet.requireView().findViewById(R.id.webView);
        assertEquals(ASSET + "lyrics_2.html", shadowOf(lyric).getLastLoadedUrl());
        FrameLayout banner = sheet.requireView().findViewById(R.id.container_banner);
        // The sheet's banner stays empty until about a second has passed.
        assertEquals(0, banner.getChildCount());
        Screens.idle(1000);
        assertEquals(1, banner.getChildCount());
        // The sheet counts on from the list's and the page's interstitials: 3 shows one, then 0.
        assertEquals(3, Screens.counter(track));
        assertEquals(1, Screens.adsShown());
        ((LyricsBottomSheetFragment) sheet).dismiss();
        shadowOf(track).clickMenuItem(R.id.action_lyric);
        Screens.idle(1000);
        assertEquals(0, Screens.counter(track));
        assertEquals(1, Screens.adsShown());
        assertPageFrame(track, "Second Song");
    }

    @Test
    public void lyricSheetClosedBeforeItsAdsArriveLoadsAndShowsNothing() {
        Activity tracks = Screens.open(Screens.tap(Screens.home(), R.id.recyclerView, 0));
        MusicDetailActivity track = Screens.open(Screens.tap(tracks, R.id.contentRecyclerView, 1));
        assertEquals(2, Screens.counter(track));

        // Closed within its first second: its ads never load.
        shadowOf(track).clickMenuItem(R.id.action_lyric);
        Screens.idle(0);
        ((LyricsBottomSheetFragment) track.getSupportFragmentManager().getFragments().get(0)).dismiss();
        Screens.idle(1000);
        // Still 2, because the delayed loads were dropped along with the sheet and nothing was
        // counted.
        assertEquals(2, Screens.counter(track));

        // Closed after the loads start, one task at a time: the interstitial that then arrives
        // is not shown.
        shadowOf(track).clickMenuItem(R.id.action_lyric);
        // Runs the looper one task at a time and stops as soon as the counter leaves 2, so the
        // sheet is dismissed after that count but before the ad arrives.
        while (Screens.counter(track) == 2) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(0, Screens.adsShown());
        ((LyricsBottomSheetFragment) track.getSupportFragmentManager().getFragments().get(0)).dismiss();
        // Runs the dismissal's fragment transaction now, so the sheet is gone before the pending
        // load result runs.
        track.getSupportFragmentManager().executePendingTransactions();
        Screens.idle(0);
        assertEquals(3, Screens.counter(track));
        assertEquals(0, Screens.adsShown());
    }

    @Test
    public void lyricsListOpensLyricPagesAndMoreLyrics() {
        Activity lyrics = Screens.open(Screens.tap(Screens.home(), R.id.recyclerView, 1));
        // After its three songs, the lyrics list ends with a More Lyrics row.
        assertEquals("3. Third Song", row(lyrics, R.id.contentRecyclerView, 2));
        assertEquals("More Lyrics", row(lyrics, R.id.contentRecyclerView, 3));

        Intent more = Screens.tap(lyrics, R.id.contentRecyclerView, 3);
        // That row opens an outside lyrics site in the browser screen.
        assertEquals("https://www.lyrics.com", loadedUrl(Screens.open(more)));

        Intent intent = Screens.tap(lyrics, R.id.contentRecyclerView, 1);
        assertEquals(ASSET + "lyrics_2.html", intent.getStringExtra(LyricsDetailActivity.ARG_URL));
        assertEquals(1, intent.getIntExtra(LyricsDetailActivity.ARG_POSITION, -1));
        LyricsDetailActivity lyric = Screens.open(intent);
        assertEquals(ASSET + "lyrics_2.html", loadedUrl(lyric));

        shadowOf(lyric).clickMenuItem(R.id.action_play);
        // Play on a lyric page starts the same track page as the track list, turning index 1 into
        // number 2.
        assertSecondTrackPage(shadowOf(lyric).getNextStartedActivity());
        assertPageFrame(lyric, "Second Song");

        Intent empty = new Intent(intent).putExtra(LyricsDetailActivity.ARG_URL, "");
        // With an empty page address the lyric page finishes at once, while the same intent with
        // its address stays open.
        assertTrue(Screens.open(empty).isFinishing());
        assertFalse(Screens.open(intent).isFinishing());
    }
}
