/*
 * Shows song titles as a numbered list and passes the tapped row's position to the one listener
 * the caller sets. Every row uses the item_content layout.
 */
package id.brilera.angelachibalonzamusiclyrics.musics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import id.brilera.angelachibalonzamusiclyrics.R;

public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String[] list;
    private OnClickListener onItemClickListener;

    interface OnClickListener {
        void onClick(int position);
    }

    /**
     * Must be set before rows are bound, because a holder only reads the listener during binding.
     * A null listener attaches nothing.
     */
    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MusicAdapter(String[] list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false);
        return new MusicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MusicHolder musicHolder = (MusicHolder) holder;
        musicHolder.setText(list[position]);
        musicHolder.setOnClickListener(onItemClickListener);
    }


    @Override
    public int getItemCount() {
        return list.length;
    }


    static class MusicHolder extends RecyclerView.ViewHolder {
        AppCompatTextView textView;

        MusicHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }

        void setText(String text) {
            // The number comes from the holder's adapter position plus one. For example, position
            // 0 with the title "Song" shows "1. Song".
            textView.setText(String.valueOf(getAdapterPosition() + 1).concat(". ").concat(text));
        }

        void setOnClickListener(OnClickListener listener) {
            if (listener != null) {
                // The position is read when the row is tapped, so the callback gets the row's
                // current place in the adapter.
                itemView.setOnClickListener(view -> listener.onClick(getAdapterPosition()));
            }
        }

    }

}
