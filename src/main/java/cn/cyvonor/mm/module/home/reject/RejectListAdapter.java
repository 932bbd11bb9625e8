/*
 * Shows a list of string maps as RecyclerView rows, one layout_reject_list_item row per map.
 * setItems swaps the list and redraws. onCreateViewHolder inflates a row and binds its views, and
 * onBindViewHolder passes the map at that position to the holder. The holder fills text from the
 * keys name, describe, apply, interest and amount, and loads an image from iconUrl. Taps on a
 * row's container report its position and map to the listener set through setOnItemClickListener,
 * if one is set.
 */
package cn.cyvonor.mm.module.home.reject;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyvonor.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

public class RejectListAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given; a null list counts as empty in getItemCount.
     */
    private List<Map<String, String>> items;
    private Context context;
    private OnItemClickListener itemClickListener;

    public RejectListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Map<String, String>> items) {
        this.items = items;
        // Rebinds every row, since no per-item change is tracked.
        notifyDataSetChanged();
    }

    public RejectViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reject_list_item, parent, false);
        return new RejectViewHolder(view);
    }

    public void bindItem(RejectViewHolder holder, int position) {
        Map<String, String> item = items.get(position);
        holder.bindData(item);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        holder = createItemViewHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a RejectViewHolder whatever the
        // viewType.
        RejectViewHolder itemViewHolder = (RejectViewHolder) holder;
        bindItem(itemViewHolder, position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Map<String, String> data);
    }

    class RejectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_image)
        SimpleDraweeView mHomeImage;
        @BindView(R.id.home_title)
        TextView mHomeTitle;
        @BindView(R.id.home_count)
        TextView mHomeCount;
        @BindView(R.id.home_yue_li_lv)
        TextView mHomeYueLiLv;
        @BindView(R.id.home_message)
        TextView mHomeMessage;
        @BindView(R.id.home_money)
        TextView mHomeMoney;
        @BindView(R.id.ll_reject_item)
        LinearLayout mLlRejectItem;

        RejectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mLlRejectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row that is being removed or not yet laid out reports NO_POSITION; such
                    // clicks are ignored rather than indexing items with -1.
                    if (getLayoutPosition() == RecyclerView.NO_POSITION) return;
                    if (itemClickListener!=null){
                        // The map is looked up by the layout position at click time, so the
                        // listener gets the row's current data.
                        Map<String, String> item = items.get(getLayoutPosition());
                        itemClickListener.onItemClick(getLayoutPosition(),item);
                    }
                }
            });
        }

        public void bindData(Map<String, String> data) {
            mHomeTitle.setText(TextUtils.isEmpty(data.get("name")) ? "" : data.get("name"));
            mHomeMessage.setText(TextUtils.isEmpty(data.get("describe")) ? "" : data.get("describe"));
            // Wraps the apply value in a coloured font tag after the fixed label; Html.fromHtml
            // turns that markup into styled text.
            mHomeCount.setText(Html.fromHtml("申请<font color=\"#fb8829\">" + data.get("apply") + "</font>"));
            // The literal string "null" is replaced with 0.6. For example, interest "1.2" shows as
            // 1.2, while "null" shows as 0.6.
            if ("null".equals(data.get("interest"))){
                mHomeYueLiLv.setText(Html.fromHtml("月利率<font color=\"#fb8829\">" + "0.6" + "</font>"));
            }else {
                mHomeYueLiLv.setText(Html.fromHtml("月利率<font color=\"#fb8829\">" + data.get("interest") + "</font>"));
            }

            String amount = data.get("amount");
            // The money text is set only when amount is neither empty nor the string "null";
            // otherwise the view is cleared.
            if (!TextUtils.isEmpty(amount) && !amount.equals("null")) {
                mHomeMoney.setText(amount);
            } else {
                mHomeMoney.setText("");
            }
            // A null iconUrl becomes Uri.EMPTY, so setImageURI always receives a non-null Uri.
            Uri uri ;
            String iconUrl = data.get("iconUrl");
            if (iconUrl != null) {
                uri = Uri.parse(iconUrl);
            } else {
                uri = Uri.EMPTY;
            }
            mHomeImage.setImageURI(uri);
        }
    }
}
