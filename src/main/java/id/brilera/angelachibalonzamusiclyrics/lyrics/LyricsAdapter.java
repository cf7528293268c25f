/*
 * Feeds a RecyclerView with one numbered row per string in the given array, plus a trailing row
 * that offers more lyrics. getItemViewType marks the last position as that extra row,
 * onCreateViewHolder picks the holder class from the type, and onBindViewHolder gives each holder
 * its own click listener, which reports the clicked adapter position.
 */
package id.brilera.angelachibalonzamusiclyrics.lyrics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import id.brilera.angelachibalonzamusiclyrics.R;

public class LyricsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_LYRICS = 0;
    private static final int ITEM_TYPE_MORE = 1;
    private final String[] list;
    private OnClickListener onItemClickListener;
    private OnClickListener onLoadMoreClickListener;

    public LyricsAdapter(String[] list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreClickListener(OnClickListener onLoadMoreClickListener) {
        this.onLoadMoreClickListener = onLoadMoreClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false);
        // Both types inflate the same item layout; only the holder class differs.
        if (viewType == ITEM_TYPE_LYRICS) return new LyricsHolder(view);
        else return new LyricsMoreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LyricsHolder) {
            LyricsHolder lyricsHolder = (LyricsHolder) holder;
            lyricsHolder.setText(list[position]);
            lyricsHolder.setOnClickListener(onItemClickListener);
        } else ((LyricsMoreHolder) holder).setOnClickListener(onLoadMoreClickListener);
    }

    @Override
    public int getItemCount() {
        // One slot past the array for the load-more row, so an empty array still yields that
        // single row.
        return list.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With five titles, positions 0 to 4 are lyrics and position 5 is the load-more row.
        if (position == list.length) return ITEM_TYPE_MORE;
        else return ITEM_TYPE_LYRICS;
    }

    static class LyricsHolder extends RecyclerView.ViewHolder {
        AppCompatTextView textView;

        LyricsHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
        }

        void setText(String text) {
            StringBuilder stringBuilder = new StringBuilder();
            // Numbers rows from 1 using the holder's current adapter position, e.g. position 2
            // shows "3. " before the title.
            stringBuilder.append(getAdapterPosition() + 1).append(". ").append(text);
            textView.setText(stringBuilder.toString());
        }

        void setOnClickListener(final OnClickListener listener) {
            // Nothing is attached when listener is null; the lambda reads the position at click
            // time, so it reports the row's current place rather than the one at bind time.
            if (listener != null) itemView.setOnClickListener(view -> listener.onClick(getAdapterPosition()));
        }
    }

    static class LyricsMoreHolder extends RecyclerView.ViewHolder {
        AppCompatTextView textView;

        LyricsMoreHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
            // The label is set once in the constructor because this row binds no data.
            String text = view.getContext().getResources().getString(R.string.menu_more_lyrics);
            textView.setText(text);
        }

        void setOnClickListener(final OnClickListener listener) {
            if (listener != null) itemView.setOnClickListener(view -> listener.onClick(getAdapterPosition()));
        }
    }

    interface OnClickListener {
        void onClick(int position);
    }
}
