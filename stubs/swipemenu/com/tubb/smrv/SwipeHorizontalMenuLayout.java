// Stand-in for SwipeHorizontalMenuLayout (com.tubb.smrv:swipemenu-recyclerview), which no registry
// serves: a row whose content slides left, by finger, to uncover a menu on its right. The content
// is the child with id smContentView, else the first child; the menu is the child with id
// smMenuViewRight, else the second child.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Shows the menu by moving this layout's own scroll offset, clamped between 0 and the menu's
 * width, while the menu itself sits laid out just right of the content. A move that is sideways
 * past the touch slop is taken from the children and follows the finger. On release, a Scroller
 * eases the offset to open or closed, and a runnable posted once per animation frame advances it.
 */
public class SwipeHorizontalMenuLayout extends FrameLayout {
    private final Scroller scroller;
    private final int touchSlop;
    private View content;
    private View menu;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = child("smContentView", 0);
        menu = child("smMenuViewRight", 1);
    }

    private View child(String idName, int index) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        return view != null ? view : (getChildCount() > index ? getChildAt(index) : null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (menu != null && content != null) {
            // The menu waits just past the right edge of the content.
            int menuLeft = content.getRight();
            menu.layout(menuLeft, menu.getTop(), menuLeft + menu.getMeasuredWidth(), menu.getBottom());
        }
    }

    private int menuWidth() {
        return menu == null ? 0 : menu.getWidth();
    }

    public boolean isMenuOpen() {
        int target = scroller.isFinished() ? getScrollX() : scroller.getFinalX();
        return menuWidth() > 0 && target >= menuWidth();
    }

    public void smoothOpenMenu(int duration) {
        smoothScrollTo(menuWidth(), duration);
    }

    public void smoothCloseMenu(int duration) {
        smoothScrollTo(0, duration);
    }

    private void smoothScrollTo(int x, int duration) {
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, duration);
        removeCallbacks(step);
        postOnAnimation(step);
    }

    /** One frame of the slide; repeats until the scroller is done. */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    private boolean isSideways(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = isSideways(ev);
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) dragging = isSideways(ev);
                if (!dragging) {
                    super.onTouchEvent(ev);
                    return true;
                }
                setPressed(false);
                cancelLongPress();
                getParent().requestDisallowInterceptTouchEvent(true);
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Past half the menu's width it opens; short of that it closes.
                    if (getScrollX() > menuWidth() / 2) smoothOpenMenu(200);
                    else smoothCloseMenu(200);
                    dragging = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
