/*
 * Builds a vertical, centred pair of an icon and a title. It keeps both drawable ids so
 * setSelected can swap the icon and the title colour together. The tab starts in the unselected
 * look.
 */
package cn.cyvonor.mm.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvonor.mm.util.ScreenUtil;

/**
 * One item of {@link BottomBar}: an icon above a title. Selecting it swaps in the selected icon
 * and the selected title colour.
 */
public class BottomBarTab extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#fa753b");

    /**
     * Resource ids of the normal and selected icons; each setSelected call picks one of them.
     */
    private final int icon;
    private final int selectedIcon;
    private final ImageView iconView;
    private final TextView titleView;

    public BottomBarTab(Context context, @DrawableRes int icon, @DrawableRes int selectedIcon, String title) {
        super(context);
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // 22dp converted to pixels, giving 33px at density 1.5.
        int iconSize = ScreenUtil.dp2px(context, 22);
        iconView = new ImageView(context);
        // Starts unselected; BottomBar.addItem then calls setSelected, which replaces this look if
        // the tab is the selected one.
        iconView.setImageResource(icon);
        addView(iconView, new LayoutParams(iconSize, iconSize));

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setTextColor(COLOR_NORMAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = ScreenUtil.dp2px(context, 2);
        addView(titleView, titleParams);
    }

    @Override
    public void setSelected(boolean selected) {
        // The view's own selected state is updated first; then the icon and title colour follow
        // the same flag.
        super.setSelected(selected);
        iconView.setImageResource(selected ? selectedIcon : icon);
        titleView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }
}
