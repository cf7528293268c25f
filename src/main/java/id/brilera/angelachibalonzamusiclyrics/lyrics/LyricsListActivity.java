/*
 * Lists lyric titles from a string-array resource and opens the detail screen for a tapped title
 * or a browser screen for the trailing more row. Each title tap passes its zero-based index and a
 * file name built from the one-based number, and always asks the detail screen to run the
 * interstitial counter. The banner loads on every creation; the interstitial runs only when the
 * launching intent asks for it.
 */
package id.brilera.angelachibalonzamusiclyrics.lyrics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.brilera.angelachibalonzamusiclyrics.BaseActivity;
import id.brilera.angelachibalonzamusiclyrics.R;
import id.brilera.angelachibalonzamusiclyrics.browser.BrowserActivity;
import id.brilera.angelachibalonzamusiclyrics.utility.Utils;
import id.brilera.angelachibalonzamusiclyrics.utility.VerticalItemDecoration;

public class LyricsListActivity extends BaseActivity {

    /**
     * Same key string as the detail screen's public constant, kept private here.
     */
    private static final String ARG_LOAD_INTERSTITIAL = "ARG_LOAD_INTERSTITIAL";

    RecyclerView recyclerView;

    private String[] list;

    public static void start(Context context, boolean loadIklanInterstitial) {
        Intent intent = new Intent(context, LyricsListActivity.class);
        intent.putExtra(ARG_LOAD_INTERSTITIAL, loadIklanInterstitial);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_list);
        boolean loadIklanIntersitial = getIntent().getBooleanExtra(ARG_LOAD_INTERSTITIAL, false);
        recyclerView = findViewById(R.id.contentRecyclerView);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Resources resources = getResources();

        list = resources.getStringArray(R.array.string_array_lyrics);
        LyricsAdapter adapter = new LyricsAdapter(list);
        // Tapping the third row passes position 2 to the detail screen but number 3 to
        // Utils.getLyricFileName.
        adapter.setOnItemClickListener(position -> LyricsDetailActivity.start(this, list[position], Utils.getLyricFileName(position + 1), position, true));
        // The position argument is ignored; the more row always opens the same titled page from
        // string resources.
        adapter.setOnLoadMoreClickListener(position -> BrowserActivity.start(this, getString(R.string.title_more_lyrics), getString(R.string.url_more_lyrics), true));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new VerticalItemDecoration((int) resources.getDimension(R.dimen.normal_margin)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        FrameLayout adContainer = findViewById(R.id.container_banner);
        loadStickyBottomAds(adContainer);
        if(loadIklanIntersitial) {
            loadInterstitialAds();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up navigation just closes this screen, returning to whatever started it.
        if (itemId == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
