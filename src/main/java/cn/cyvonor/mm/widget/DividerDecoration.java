package cn.cyvonor.mm.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The theme's android:listDivider under each row; orientation as in LinearLayoutManager.
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
