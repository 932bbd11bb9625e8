package cn.cyvonor.mm.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one tip of a list at a time and moves to the next every {@link #INTERVAL_MS}, wrapping at
 * the end. The turn is a task the view posts again after each step, so it runs only while the
 * view is attached and not stopped; a list of one tip does not turn at all.
 */
public class TipView extends AppCompatTextView {

    private static final long INTERVAL_MS = 3000;

    private final List<String> tips = new ArrayList<>();
    private int index;
    private boolean stop;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (tips.isEmpty()) {
                return;
            }
            index = (index + 1) % tips.size();
            setText(tips.get(index));
            schedule();
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Replaces the tips and shows the first one. A null list clears them.
     */
    public void setTipList(List<String> tipList) {
        tips.clear();
        if (tipList != null) {
            tips.addAll(tipList);
        }
        index = 0;
        setText(tips.isEmpty() ? "" : tips.get(0));
        schedule();
    }

    /**
     * true stops the turning; false starts it again from the tip shown.
     */
    public void setStop(boolean stop) {
        this.stop = stop;
        schedule();
    }

    private void schedule() {
        removeCallbacks(turn);
        if (!stop && tips.size() > 1 && ViewCompat.isAttachedToWindow(this)) {
            postDelayed(turn, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
