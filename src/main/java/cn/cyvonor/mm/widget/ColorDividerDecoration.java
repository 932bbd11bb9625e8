/*
 * getItemOffsets reserves size pixels after every item except the last. onDraw then paints a
 * rectangle into that gap for each attached child. Each rectangle is placed from the child's edge
 * plus its margin and translation, so lines follow items while they animate. Subclasses can move
 * the start of horizontal lines through getLeftInset.
 */
package cn.cyvonor.mm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a line of the given size and colour between the rows of a list (none after the last). The
 * orientation is that of the LinearLayoutManager: a VERTICAL list gets horizontal lines, a
 * HORIZONTAL one vertical lines.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    /**
     * Any orientation other than LinearLayoutManager.VERTICAL is treated as horizontal.
     */
    public ColorDividerDecoration(Context context, int orientation, int sizePx, int color) {
        this.orientation = orientation;
        this.size = sizePx;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Space left unpainted at the start of each horizontal line.
     */
    protected int getLeftInset() {
        return 0;
    }

    private boolean isLast(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        // A child with no adapter position, such as one being removed, counts as last and gets no
        // line; with 5 items, position 4 is last.
        return position == RecyclerView.NO_POSITION || position == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap goes below the item in a vertical list and to its right in a horizontal one,
            // which is where onDraw paints.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts below the child's bottom margin, shifted by translationY: bottom 100,
                // margin 4 and translation 0 give a line from 104 to 104 + size.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans the parent's padded width, with the left edge moved right by getLeftInset.
                c.drawRect(parent.getPaddingLeft() + getLeftInset(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                // Starts right of the child's right margin, shifted by translationX, and spans the
                // parent's padded height.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(),
                        left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
