/*
 * Turns the home menu labels into clickable rows. getItemViewType finds a row's kind by comparing
 * its label with menu string resources, and onBindViewHolder attaches the listener for that kind.
 * The activity must set the listeners before rows are bound, because a holder reads them only when
 * it is bound. Every kind uses the same item layout.
 */
package id.brilera.angelachibalonzamusiclyrics.main;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import id.brilera.angelachibalonzamusiclyrics.R;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String[] list;
    private final Resources resources;

    /**
     * Used only to choose a listener. onCreateViewHolder ignores viewType and inflates item_main
     * for every kind.
     */
    private final int TYPE_BROWSER = 0;
    private final int TYPE_MUSIC = 1;
    private final int TYPE_LYRICS = 2;
    private final int TYPE_PLAYSTORE = 3;
    private final int TYPE_STATIC_HTML = 4;

    /**
     * Each listener may stay null. In that case binding a row of that kind attaches no new click
     * listener.
     */
    private OnClickListener browserClickListener;
    private OnClickListener musicClickListener;
    private OnClickListener lyricsClickListener;
    private OnClickListener playstoreClickListener;
    private OnClickListener staticHtmlClickListener;

    /**
     * Receives the row's adapter position, which the caller uses as an index into its own copy of
     * the label array.
     */
    interface OnClickListener {
        void onClick(int position);
    }

    public void setBrowserClickListener(OnClickListener browserClickListener) {
        this.browserClickListener = browserClickListener;
    }

    public void setMusicClickListener(OnClickListener musicClickListener) {
        this.musicClickListener = musicClickListener;
    }

    public void setLyricsClickListener(OnClickListener lyricsClickListener) {
        this.lyricsClickListener = lyricsClickListener;
    }

    public void setPlaystoreClickListener(OnClickListener playstoreClickListener) {
        this.playstoreClickListener = playstoreClickListener;
    }

    public void setStaticHtmlClickListener(OnClickListener staticHtmlClickListener) {
        this.staticHtmlClickListener = staticHtmlClickListener;
    }

    public MainAdapter(String[] list, Resources resources) {
        this.list = list;
        this.resources = resources;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false);
        return new MainHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The kind is worked out again from the label text each time a row is bound, not cached.
        int type = getItemViewType(position);

        MainHolder mainHolder = (MainHolder) holder;
        mainHolder.setText(list[position]);

        if (type == TYPE_MUSIC) {
            mainHolder.setOnClickListener(musicClickListener);
        }

        if (type == TYPE_LYRICS) {
            mainHolder.setOnClickListener(lyricsClickListener);
        }

        if (type == TYPE_PLAYSTORE) {
            mainHolder.setOnClickListener(playstoreClickListener);
        }

        if (type == TYPE_BROWSER) {
            mainHolder.setOnClickListener(browserClickListener);
        }

        if(type == TYPE_STATIC_HTML){
            mainHolder.setOnClickListener(staticHtmlClickListener);
        }
    }

    /**
     * Checks musics, lyrics, more apps and biography in that order, ignoring case. Anything else
     * is TYPE_BROWSER. For example, a label equal to menu_lyrics in any casing gives 2. Each call
     * reads up to four strings from resources.
     */
    @Override
    public int getItemViewType(int position) {
        String value = list[position];

        if (value.equalsIgnoreCase(resources.getString(R.string.menu_musics))) {
            return TYPE_MUSIC;
        } else if (value.equalsIgnoreCase(resources.getString(R.string.menu_lyrics))) {
            return TYPE_LYRICS;
        } else if (value.equalsIgnoreCase(resources.getString(R.string.menu_more_apps))) {
            return TYPE_PLAYSTORE;
        } else if(value.equalsIgnoreCase(resources.getString(R.string.menu_biography))){
            return TYPE_STATIC_HTML;
        } else {
            return TYPE_BROWSER;
        }
    }

    @Override
    public int getItemCount() {
        // Follows the array passed to the constructor. The adapter has no way to add or remove
        // items.
        return list.length;
    }

    static class MainHolder extends RecyclerView.ViewHolder {
        AppCompatTextView textView;

        MainHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }

        void setText(String text) {
            textView.setText(text);
        }

        /**
         * The position is read when the row is tapped, not when it is bound, so the callback gets
         * the row's current place in the adapter.
         */
        void setOnClickListener(OnClickListener listener) {
            if (listener != null) {
                itemView.setOnClickListener(view -> listener.onClick(getAdapterPosition()));
            }
        }
    }

}
