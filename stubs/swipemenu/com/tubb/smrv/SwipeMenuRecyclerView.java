// Stand-in for SwipeMenuRecyclerView (com.tubb.smrv:swipemenu-recyclerview), which no registry
// serves: a RecyclerView whose rows are SwipeHorizontalMenuLayouts; touching a row closes the
// menu another row has open.
package com.tubb.smrv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * On each touch-down, closes the menu of the row touched last time if it is open and the new touch
 * lands on another row or on empty space, then remembers the new row.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeHorizontalMenuLayout openRow;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View row = findChildViewUnder(e.getX(), e.getY());
            SwipeHorizontalMenuLayout touched = row == null ? null : findMenuLayout(row);
            if (openRow != null && openRow != touched && openRow.isMenuOpen()) {
                openRow.smoothCloseMenu(200);
            }
            openRow = touched;
        }
        return super.onInterceptTouchEvent(e);
    }

    private static SwipeHorizontalMenuLayout findMenuLayout(View view) {
        if (view instanceof SwipeHorizontalMenuLayout) return (SwipeHorizontalMenuLayout) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeHorizontalMenuLayout found = findMenuLayout(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
