/*
 * Adds empty space on one side of every RecyclerView item: the constructor picks which of four
 * offset fields gets the spacing, and getItemOffsets copies all four into each item's rect.
 */
package com.kx.taojin.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Every side starts at zero, so only the side chosen in the constructor ends up with spacing.
     */
    private int rightOffset = 0;
    private int topOffset = 0;
    private int leftOffset = 0;
    private int bottomOffset = 0;

    /**
     * @param decorationType 修饰方向
     * @param offset         修饰间距
     */
    public SpaceItemDecoration(String decorationType, int offset) {
        // An unmatched string maps to -1 and falls through to default, leaving all offsets zero;
        // ("top_decoration", 8) sets only topOffset to 8.
        final int decoration = decorationType.equals("right_decoration") ? 0
                : decorationType.equals("top_decoration") ? 1
                : decorationType.equals("left_decoration") ? 2
                : decorationType.equals("bottom_decoration") ? 3
                : -1;
        switch (decoration) {
            case 0:
                rightOffset = offset;
                break;
            case 1:
                topOffset = offset;
                break;
            case 2:
                leftOffset = offset;
                break;
            case 3:
                bottomOffset = offset;
                break;
            default:
                break;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // All four sides are assigned, replacing whatever the super call put in outRect.
        outRect.top = topOffset;
        outRect.left = leftOffset;
        outRect.right = rightOffset;
        outRect.bottom = bottomOffset;
    }
}
