/*
 * Adds gaps between the cells of a three-column PIN pad grid. Horizontal spacing is split so gaps
 * appear only between columns, and every row after the first gets a top gap.
 */
package app.pinlock.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int verticalSpacing;

    public SpacingDecoration(int spacing, int verticalSpacing, int numColumns, boolean includeEdge) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder desiredViewHolder = parent.getChildViewHolder(view);
        int pos = desiredViewHolder != null ? desiredViewHolder.getAdapterPosition() : -1;
        int column = pos % 3;

        // With spacing s = 30: column 0 gets left 0 and right 20, column 1 gets 10 and 10, column
        // 2 gets 20 and 0. Each pair of neighbours therefore sums to a full 30, and the outer
        // edges stay at 0.
        outRect.left = column * spacing / 3;
        outRect.right = spacing - (column + 1) * spacing / 3;

        // Positions 0 to 2 form the first row and get no top gap.
        if (pos >= 3) {
            outRect.top = verticalSpacing; // item top
        }
    }
}
