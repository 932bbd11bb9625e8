/*
 * Shows a list of SystemMessage rows in a RecyclerView. Unread rows show a status icon and the
 * content colour; read rows use the hint colour. The list reference is shared with the caller:
 * setMessages swaps it, while markAsRead and removeItem change it in place and send the matching
 * change notices. Each row holder reports a tap on the row, or on its swipe-menu delete button, to
 * an OnItemActionListener with the layout position and message id. Nothing is reported while no
 * listener is set.
 */
package cn.cyvonor.mm.module.user.message;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.user.message.bean.SystemMessage;
import cn.cyvonor.mm.util.DateUtil;

import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SystemMessage> messages;
    private OnItemActionListener listener;
    /**
     * Both colours are resolved once in the constructor, so binding a row does not look them up
     * again.
     */
    private final int contentColor;
    private final int hintColor;

    public SystemMessageAdapter(Context context, List<SystemMessage> messages) {
        this.context = context;
        this.messages = messages;
        this.contentColor = ContextCompat.getColor(context, R.color.dialog_content_color);
        this.hintColor = ContextCompat.getColor(context, R.color.hint_text_color);
    }

    public void setMessages(List<SystemMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public List<SystemMessage> getMessages() {
        return messages;
    }

    public void markAsRead(int position) {
        // Stale positions, such as NO_POSITION or an index past a list that has shrunk, are
        // ignored without any notice.
        if (position == RecyclerView.NO_POSITION || messages.size() <= position) {
            return;
        }
        // 1 marks the message as read
        messages.get(position).setReadMessage(1);
        // Redraws only this row, so bind switches it to the read styling.
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        if (position == RecyclerView.NO_POSITION || messages.size() <= position) {
            return;
        }
        messages.remove(position);
        // The rows after the removed one have shifted down by one and must be rebound. For
        // example, removing index 2 from 5 items leaves 4, so positions 2 and 3 (count 4 - 2 = 2)
        // are refreshed. When the last row was removed, no rows follow it and this range notice is
        // skipped.
        notifyItemRemoved(position);
        if (position != messages.size()) {
            notifyItemRangeChanged(position, messages.size() - position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SystemMsgViewHolder.
        bindViewHolder((SystemMsgViewHolder) holder, position);
    }

    public SystemMsgViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_system_smg_list_item, parent, false);
        return new SystemMsgViewHolder(view);
    }

    public void bindViewHolder(SystemMsgViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, but markAsRead, removeItem and bind still need a
        // non-null list.
        return messages != null ? messages.size() : 0;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for row taps and deletes; both methods receive the layout position and the
     * message's id.
     */
    public interface OnItemActionListener {

        void onItemClick(int position, int messageId);

        void onDelete(int position, int messageId);
    }

    public class SystemMsgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_system_image)
        ImageView mIvSystemImage;
        @BindView(R.id.iv_system_image_status)
        ImageView mIvSystemImageStatus;
        @BindView(R.id.tv_system_title)
        TextView mTvSystemTitle;
        @BindView(R.id.tv_system_remark)
        TextView mTvSystemRemark;
        @BindView(R.id.tv_system_date)
        TextView mTvSystemDate;
        @BindView(R.id.ll_system_item)
        SwipeHorizontalMenuLayout mTvSystemRe;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;

        public SystemMsgViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before the listeners below are attached, since this call is what
            // fills mTvDelete.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row that is being removed has no position; the tap is then dropped instead
                    // of indexing the list with -1.
                    if (getLayoutPosition() == RecyclerView.NO_POSITION) return;
                    if (listener != null) {
                        SystemMessage message = messages.get(getLayoutPosition());
                        // An open swipe menu is closed over 200 ms before the tap is reported.
                        if (mTvSystemRe != null && mTvSystemRe.isMenuOpen()) {
                            mTvSystemRe.smoothCloseMenu(200);
                        }
                        listener.onItemClick(getLayoutPosition(), message.getMessageId());
                    }
                }
            });

            mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getLayoutPosition() == RecyclerView.NO_POSITION) return;
                    if (listener != null) {
                        if (mTvSystemRe != null && mTvSystemRe.isMenuOpen()) {
                            mTvSystemRe.smoothCloseMenu(200);
                        }
                        SystemMessage message = messages.get(getLayoutPosition());
                        listener.onDelete(getLayoutPosition(), message.getMessageId());
                    }
                }
            });
        }

        public void bind(int position) {
            SystemMessage info = messages.get(position);
            // A null entry skips every setter, so the recycled row keeps whatever it showed last.
            if (info != null) {
                setTypeIcon(info.getMessageType());
                long sendTime = info.getSendTime();
                mTvSystemDate.setText(DateUtil.formatMillis(sendTime, DateUtil.FORMAT_DATE));
                mTvSystemTitle.setText(info.getTitle());
                mTvSystemRemark.setText(info.getContent());
                // 0 means the message is still unread
                if (info.getReadMessage() == 0) {
                    // Any value other than 0, not only 1, takes the read branch with the hint
                    // colour and a hidden status icon.
                    mIvSystemImageStatus.setVisibility(View.VISIBLE);
                    mTvSystemTitle.setTextColor(contentColor);
                    mTvSystemRemark.setTextColor(contentColor);
                    mTvSystemDate.setTextColor(contentColor);
                } else {
                    mIvSystemImageStatus.setVisibility(View.GONE);
                    mTvSystemTitle.setTextColor(hintColor);
                    mTvSystemRemark.setTextColor(hintColor);
                    mTvSystemDate.setTextColor(hintColor);
                }
            }
        }

        // picks the icon for the message type
        private void setTypeIcon(int messageType) {
            // Types outside 1 to 4 leave the image untouched, so a recycled row keeps its previous
            // icon.
            switch (messageType) {
                case 1:
                    mIvSystemImage.setImageResource(R.drawable.news_icon_contract);
                    break;
                case 2:
                    mIvSystemImage.setImageResource(R.drawable.news_icon_refuse);
                    break;
                case 3:
                    mIvSystemImage.setImageResource(R.drawable.news_icon_loanadvice);
                    break;
                case 4:
                    mIvSystemImage.setImageResource(R.drawable.news_icon_successfulrepayment);
                    break;
            }
        }
    }

}
