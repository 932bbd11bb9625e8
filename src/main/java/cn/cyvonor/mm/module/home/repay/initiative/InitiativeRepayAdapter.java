/*
 * Lists the user's bank cards as radio rows, followed by one extra "other card" row at the end,
 * and reports taps to an `OnCardActionListener`. Selection lives in the beans themselves through
 * their selected flag: `selectItem` clears every flag, sets the tapped one and redraws all rows.
 * Positions below the list size use the card layout; the position equal to the size, or position 0
 * when the list is null or empty, uses the add layout. Without a listener, taps still change the
 * selection but reach no one.
 */
package cn.cyvonor.mm.module.home.repay.initiative;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.user.bank.bean.BankBean;
import cn.cyvonor.mm.util.BankIconUtils;

import java.util.List;

public class InitiativeRepayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<BankBean> bankList;
    /**
     * These values only need to differ; `onCreateViewHolder` treats anything other than
     * `TYPE_NORMAL` as the add row.
     */
    private static final int TYPE_NORMAL = 1000;
    private static final int TYPE_ADD = 990;
    /**
     * Set once at construction and read by each holder's constructor. Hiding uses `INVISIBLE`,
     * which keeps the radio's space in the row.
     */
    private boolean showCheckBox;   /*是否显示右侧选择*/

    public InitiativeRepayAdapter(Context context,
                                  List<BankBean> bankList,
                                  boolean showCheckBox) {
        this.context = context;
        this.bankList = bankList;
        this.showCheckBox = showCheckBox;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setBankList(List<BankBean> bankList) {
        this.bankList = bankList;
        notifyDataSetChanged();
    }

    /**
     * 条目的点击选择逻辑
     *
     * @param position 选择的条目位置
     * @return 返回选中条目的 NoAgree
     */
    public String selectItem(int position) {
        String NoAgree = "";
        if (position != -1) {
            if (position < bankList.size()) {
                //清除全部的选中
                for (BankBean bankBean : bankList) {
                    bankBean.setSelected(0);
                }
                markSelected(position);
                NoAgree = getNoAgree(position);
            }
            notifyDataSetChanged();
        }
        return NoAgree;
    }

    /**
     * 获取银行卡的绑定Id
     */
    public long getBindCardId(int pos) {
        // Returns -1 for a null or empty list; otherwise `pos` must be a card index.
        long curBindCardId = -1;
        if (bankList == null || bankList.size() == 0) return curBindCardId;
        curBindCardId = bankList.get(pos).getBindCardId();
        return curBindCardId;
    }

    public String getNoAgree(int pos) {
        String noAgree = "";
        if (bankList == null || bankList.size() == 0) return noAgree;
        noAgree = bankList.get(pos).getNoAgree();
        return noAgree;
    }

    /**
     * 标记选中
     */
    private void markSelected(int pos) {
        if (bankList == null || bankList.size() == 0) return;
        BankBean bankBean = bankList.get(pos);
        bankBean.setSelected(1);
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 cards: positions 0 and 1 are card rows and position 2 is the add row.
        if (bankList == null || bankList.size() <= 0 || position == bankList.size())
            return TYPE_ADD;
        else
            return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (TYPE_NORMAL == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_initiative_list_item, parent, false);
            holder = new InitiativeNormalHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_initiative_list_add_item, parent, false);
            holder = new InitiativeAddHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, chosen from the view type, decides which bind runs.
        if (holder instanceof InitiativeNormalHolder) {
            InitiativeNormalHolder itemNormalHolder = (InitiativeNormalHolder) holder;
            itemNormalHolder.bind(position);
        } else if (holder instanceof InitiativeAddHolder) {
            InitiativeAddHolder itemAddHolder = (InitiativeAddHolder) holder;
            itemAddHolder.bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the card count, for the add row; a null list still shows that
        // single row.
        return bankList == null ? 1 : bankList.size() + 1;
    }

    class InitiativeNormalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_bank_icon)
        ImageView mIvBankIcon;
        @BindView(R.id.tv_bank_name)
        TextView mTvBankName;
        @BindView(R.id.rb_bank_check)
        RadioButton mRbBankCheck;
        @BindView(R.id.rl_item_normal)
        RelativeLayout mRlItemNormal;

        public InitiativeNormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (showCheckBox) {
                mRbBankCheck.setVisibility(View.VISIBLE);
            } else {
                mRbBankCheck.setVisibility(View.INVISIBLE);
            }
            mRlItemNormal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // `getLayoutPosition` is `NO_POSITION` while the row is being removed or
                    // re-laid out, and a tap at that moment is ignored.
                    int layoutPosition = getLayoutPosition();
                    if (layoutPosition == RecyclerView.NO_POSITION) return;
                    String noAgree = selectItem(layoutPosition);
                    // Read after `selectItem`, which changes only flags, so the id belongs to the
                    // same card that was just selected.
                    long bindCardid = getBindCardId(layoutPosition);
                    if (listener != null) {
                        listener.onCardSelected(getLayoutPosition(), bindCardid, noAgree);
                    }
                }
            });
        }

        public void bind(int pos) {
            BankBean bankBean = bankList.get(pos);
            if (bankBean != null) {
                String bankName = bankBean.getBankName();
                int selected = bankBean.getSelected();
                String cardNo = bankBean.getCardNo();
                mIvBankIcon.setImageResource(BankIconUtils.getBankIconRes(bankName));
                // The radio mirrors the bean's flag, so after `selectItem` redraws, only the card
                // with flag 1 shows as checked.
                mRbBankCheck.setChecked(selected == 1);
                if (!TextUtils.isEmpty(cardNo)) {
                    // Keeps the last four digits, e.g. card number "6222000011112222" shows as
                    // "BankName (2222)". An empty or null number shows only the bank name.
                    String lastFour = cardNo.substring(cardNo.length() - 4);
                    mTvBankName.setText(String.format("%s (%s)", bankName, lastFour));
                } else {
                    mTvBankName.setText(bankName);
                }
            }
        }
    }

    class InitiativeAddHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_bank_icon)
        ImageView mIvBankIcon;
        @BindView(R.id.tv_bank_name)
        TextView mTvBankName;
        @BindView(R.id.rb_bank_check)
        RadioButton mRbBankCheck;
        @BindView(R.id.rl_item_add)
        RelativeLayout mRlItemAdd;

        public InitiativeAddHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (showCheckBox) {
                mRbBankCheck.setVisibility(View.VISIBLE);
            } else {
                mRbBankCheck.setVisibility(View.INVISIBLE);
            }
            mRlItemAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the add row does not change any card's selection; it only notifies
                    // the listener.
                    if (listener != null) {
                        listener.onAddCardClick(getLayoutPosition());
                    }
                }
            });
        }

        /**
         * The add row's content is fixed, so `pos` is not used and its radio is never checked.
         */
        public void bind(int pos) {
            mTvBankName.setText("其他银行卡");
            mIvBankIcon.setImageResource(R.drawable.bank_icon_add);
            mRbBankCheck.setChecked(false); // 默认不选中
        }
    }

    /**
     * Implemented by the repay activity: a card tap passes its position, bind card id and
     * agreement value, while the add row passes only its position.
     */
    public interface OnCardActionListener {
        void onCardSelected(int pos, long bindCardId, String noAgree);

        void onAddCardClick(int pos);
    }

    private OnCardActionListener listener;

    public void setOnCardActionListener(OnCardActionListener listener) {
        this.listener = listener;
    }

}
