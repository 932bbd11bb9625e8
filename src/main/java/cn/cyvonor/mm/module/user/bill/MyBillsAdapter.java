/*
 * Shows a list of loan bills in a RecyclerView and reacts to a tap on a row according to the
 * bill's approval status. The adapter holds a single list reference, which setBills replaces
 * wholesale before redrawing everything. Each BillViewHolder binds its widgets through
 * ButterKnife, and both bind and the click listener read that same list by position. A row shows
 * the apply date, a styled amount, and a colored status label with an arrow image. A tap either
 * opens BillDetailActivity or posts BackToHomeEvent and closes the activity.
 */
package cn.cyvonor.mm.module.user.bill;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.event.BackToHomeEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.user.bill.bean.BillBean;
import cn.cyvonor.mm.module.user.billdetail.BillDetailActivity;
import cn.cyvonor.mm.util.DateUtil;
import cn.cyvonor.mm.util.JsonUtils;

import java.util.List;

public class MyBillsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so no holder reads it.
     */
    private List<BillBean> bills;

    /**
     * The list is kept by reference, not copied. Later changes the caller makes to it are seen by
     * the adapter, but rows are redrawn only after another notify call.
     */
    public void setBills(List<BillBean> bills) {
        this.bills = bills;
        notifyDataSetChanged();
    }
    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBillViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which always builds a BillViewHolder, so the
        // cast holds for any view type.
        bindBillViewHolder((BillViewHolder) holder, position);
    }

    /**
     * The context is used for colors, for starting BillDetailActivity and for finishing the
     * screen. The in-progress tap branch casts it, so it must be a MyBillsActivity.
     */
    public MyBillsAdapter(Context context, List<BillBean> bills) {
        this.context = context;
        this.bills = bills;
    }


    public BillViewHolder createBillViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bills_list_item, parent, false);
        return new BillViewHolder(view);
    }

    public void bindBillViewHolder(BillViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return bills != null ? bills.size() : 0;
    }

    public class BillViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bills_date)
        TextView mTvBillsDate;
        @BindView(R.id.tv_bills_money)
        TextView mTvBillsMoney;
        @BindView(R.id.tv_bills_status)
        TextView mTvBillsStatus;
        @BindView(R.id.iv_bills_back_image)
        ImageView mIvBillsBackImage;
        @BindView(R.id.ll_bill_item)
        LinearLayout mLlBillItem;

        /**
         * The listener is set once per holder and reads the holder's current adapter position at
         * tap time, so it stays correct after the holder is rebound to other rows.
         */
        public BillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mLlBillItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is reported during a pending data change; a tap then does
                    // nothing instead of indexing the list with -1.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        int approvalResult = bills.get(getAdapterPosition()).getApprovalResult();
                        // Paid-off or extended loans open the detail screen; loans still in progress post an event and close this screen
                        if (31 == approvalResult || 22 == approvalResult) {
                            BillDetailActivity.start(context, bills.get(getAdapterPosition()).getLoanRecordId(), approvalResult);
                        } else if (1 == approvalResult || 10 == approvalResult || 20 == approvalResult || 21 == approvalResult) {
                            RxBus.getInstance().post(new BackToHomeEvent());
                            ((MyBillsActivity) context).finish();
                        }
                    }
                }
            });
        }

        public void bind(int position) {
            BillBean billBean = bills.get(position);
            long applyTime = billBean.getApplyTime();
            String time = DateUtil.formatMillis(applyTime, DateUtil.FORMAT_DATE);
            mTvBillsDate.setText(time);
            // Runs on every bind, so a recycled holder never keeps the previous row's status text
            // or arrow.
            setStatus(billBean.getApprovalResult());
            int hitColor = ContextCompat.getColor(context, R.color.hint_text_color);
            String money = JsonUtils.truncateDecimal(String.valueOf(billBean.getApplyAmount()));

            mTvBillsMoney.setText(JsonUtils.buildSuffixSpan(hitColor, money, 23, 13, 2));

        }

        /**
         * The arrow image is shown exactly for the statuses the click listener acts on (1, 10, 20,
         * 21, 22, 31); keep this switch and the listener in step. An unmatched status clears
         * the text and hides the arrow, so nothing from a previously bound item stays.
         */
        private void setStatus(int status) {
            switch (status) {
                case 1:
                    mTvBillsStatus.setText("审批中");
                    mTvBillsStatus.setTextColor(Color.parseColor("#40b4fd"));
                    mIvBillsBackImage.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mTvBillsStatus.setText("拒绝");
                    mTvBillsStatus.setTextColor(Color.parseColor("#fc6753"));
                    mIvBillsBackImage.setVisibility(View.GONE);
                    break;
                case 10:
                    mTvBillsStatus.setText("待签约");
                    mTvBillsStatus.setTextColor(Color.parseColor("#f38d32"));
                    mIvBillsBackImage.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    mTvBillsStatus.setText("取消签约");
                    mTvBillsStatus.setTextColor(Color.parseColor("#fc6753"));
                    mIvBillsBackImage.setVisibility(View.GONE);
                    break;
                case 20:
                    mTvBillsStatus.setText("待放款");
                    mTvBillsStatus.setTextColor(Color.parseColor("#40b4fd"));
                    mIvBillsBackImage.setVisibility(View.VISIBLE);
                    break;
                case 21:
                    mTvBillsStatus.setText("待还款");
                    mTvBillsStatus.setTextColor(Color.parseColor("#55d616"));
                    mIvBillsBackImage.setVisibility(View.VISIBLE);
                    break;
                case 22:
                    mTvBillsStatus.setText("已展期");
                    mTvBillsStatus.setTextColor(Color.parseColor("#55d616"));
                    mIvBillsBackImage.setVisibility(View.VISIBLE);
                    break;
                case 31:
                    mTvBillsStatus.setText("已还清");
                    mTvBillsStatus.setTextColor(Color.parseColor("#b4b4b4"));
                    mIvBillsBackImage.setVisibility(View.VISIBLE);
                    break;
                // The text color is left from the previous bind here, but it cannot show because
                // the text is empty.
                default:
                    mTvBillsStatus.setText("");
                    mIvBillsBackImage.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
