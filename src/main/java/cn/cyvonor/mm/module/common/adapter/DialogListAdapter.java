/*
 * Shows a list as one text row per item: getCount gives the row count, and getView reuses or
 * inflates a row TextView and fills it from getItem.
 */
package cn.cyvonor.mm.module.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.cyvonor.app.R;

/**
 * The rows of DialogHelper's list dialog: one line of text per item, its toString().
 */
public class DialogListAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> list;

    public DialogListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // There is no bounds or null check, so a position outside 0 to size-1 throws from the list
        // itself.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes item_dialog_list has a TextView at its root, both for recycled rows and
        // for new ones.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_dialog_list, parent, false);
        }
        T item = getItem(position);
        // A null item shows as an empty line.
        textView.setText(item == null ? "" : item.toString());
        return textView;
    }
}
