/*
 * Insets the items of a fixed-column grid so that every cell gets the same total horizontal
 * padding, and adds a top gap to every row except the first.
 */
package key.lkasd.network.d;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int topSpacing;

    public GridSpacingDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount;

        // With spanCount 3 and spacing 30: column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0. Each cell loses 20 in total, and each gap between
        // neighbours adds up to 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Positions below spanCount form the first row, so the grid keeps no top gap above it.
        if (position >= spanCount) {
            outRect.top = topSpacing; // item top
        }

    }
}
