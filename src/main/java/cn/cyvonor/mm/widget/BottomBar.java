/*
 * Keeps the index of the selected child in currentPosition. addItem binds each tab's click to
 * setCurrentItem with the child index the tab had when added. setCurrentItem flips the selected
 * state of the old and new child, then notifies the listener.
 */
package cn.cyvonor.mm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of {@link BottomBarTab}s of equal width. The first tab added starts selected. A tap on
 * another tab, or {@link #setCurrentItem(int)}, selects it and tells the listener; a tap on the
 * selected tab only reports a reselect.
 */
public class BottomBar extends LinearLayout {

    private OnTabSelectedListener listener;
    /**
     * Index of the selected child; it is 0 even before any tab exists.
     */
    private int currentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(BottomBarTab tab) {
        // The index is fixed now, so it matches the tab's child index only while no child is
        // removed or inserted before it.
        final int position = getChildCount();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        // Marks the tab selected only when its index equals currentPosition, which stays 0 until a
        // selection moves it.
        tab.setSelected(position == currentPosition);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        // Out-of-range indexes, including any call before tabs exist, change nothing and notify no
        // one.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        if (position == currentPosition) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        // The old tab is cleared before the new one is marked; the listener then hears
        // onTabSelected before onTabUnselected, so moving from 0 to 2 gives onTabSelected(2, 0)
        // and then onTabUnselected(0).
        int prePosition = currentPosition;
        currentPosition = position;
        getChildAt(prePosition).setSelected(false);
        getChildAt(position).setSelected(true);
        if (listener != null) {
            listener.onTabSelected(position, prePosition);
            listener.onTabUnselected(prePosition);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
