/*
 * Shows a list of song titles loaded from a string-array resource, and opens a detail screen for
 * the row the user taps. The boolean passed to start travels as an intent extra and decides in
 * onCreate whether loadInterstitialAds runs.
 */
package id.brilera.angelachibalonzamusiclyrics.musics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.brilera.angelachibalonzamusiclyrics.BaseActivity;
import id.brilera.angelachibalonzamusiclyrics.R;
import id.brilera.angelachibalonzamusiclyrics.utility.VerticalItemDecoration;

public class MusicListActivity extends BaseActivity {

    private static final String ARG_LOAD_INTERSTITIAL = "ARG_LOAD_INTERSTITIAL";
    private String[] musicTitleList;
    private String[] musicUrlList;

    /**
     * isAdsShow is stored under ARG_LOAD_INTERSTITIAL, the only extra onCreate reads back.
     */
    public static void start(Context c, boolean isAdsShow) {
        Intent intent = new Intent(c, MusicListActivity.class);
        intent.putExtra(ARG_LOAD_INTERSTITIAL, isAdsShow);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_list);

        // This defaults to false when the intent lacks the extra, so ads stay off unless start
        // asked for them.
        boolean isInterstitialAdsShow = getIntent().getBooleanExtra(ARG_LOAD_INTERSTITIAL, false);
        RecyclerView recyclerView = findViewById(R.id.contentRecyclerView);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Resources res = getResources();
        musicTitleList = res.getStringArray(R.array.string_array_lyrics);
        // Position i of both arrays must describe the same song, or a tap pairs a title with the
        // wrong URL or indexes past the shorter array.
        musicUrlList = res.getStringArray(R.array.string_array_url_music);

        MusicAdapter musicAdapter = new MusicAdapter(musicTitleList);
        // The song number is 1-based, so tapping the first row (indexSong 0) sends title 0, URL 0
        // and number 1.
        musicAdapter.setOnItemClickListener(indexSong -> MusicDetailActivity
                .start(MusicListActivity.this, musicTitleList[indexSong],
                        musicUrlList[indexSong], (indexSong + 1), false, true));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(
                new VerticalItemDecoration((int) res.getDimension(R.dimen.normal_margin)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(musicAdapter);

        loadStickyBottomAds(findViewById(R.id.container_banner));
        if (isInterstitialAdsShow) {
            loadInterstitialAds();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled above arrives as android.R.id.home and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
