/*
 * Gives every RecyclerView row, the last one included, verticalSpace pixels of empty space below
 * it and nothing on its other sides, because only the bottom of the offset rectangle is set.
 */
package id.brilera.angelachibalonzamusiclyrics.utility;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves verticalSpace pixels below every row.
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpace;

    public VerticalItemDecoration(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = verticalSpace;
    }
}
