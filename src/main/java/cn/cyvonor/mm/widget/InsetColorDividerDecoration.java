package cn.cyvonor.mm.widget;

import android.content.Context;

import cn.cyvonor.mm.util.ScreenUtil;

/**
 * A {@link ColorDividerDecoration} whose lines start {@link #INSET_DP} in from the left edge.
 */
public class InsetColorDividerDecoration extends ColorDividerDecoration {

    private static final int INSET_DP = 15;

    private final int leftInset;

    public InsetColorDividerDecoration(Context context, int orientation, int sizePx, int color) {
        super(context, orientation, sizePx, color);
        leftInset = ScreenUtil.dp2px(context, INSET_DP);
    }

    @Override
    protected int getLeftInset() {
        return leftInset;
    }
}
