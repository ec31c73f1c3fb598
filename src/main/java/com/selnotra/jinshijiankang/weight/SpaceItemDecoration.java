/*
 * The gap is given as an item offset, so RecyclerView reserves the space itself when it lays rows
 * out.
 */
package com.selnotra.jinshijiankang.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Puts a 10 dp gap above every row of a vertical list but the first. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // getChildAdapterPosition returns -1 (NO_POSITION) for a view that is no longer bound, so
        // such views get no gap either. At density 3 the gap is 30 px.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = (int) (10 * view.getResources().getDisplayMetrics().density);
        }
    }
}
