package cn.cyvonor.mm.module.user.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.user.bank.add.BankAddActivity;
import cn.cyvonor.mm.module.user.bank.bean.BankBean;
import cn.cyvonor.mm.util.BankIconUtils;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.ToastUtils;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The bound bank cards: each with its bank and last four digits and a delete button (asked to
 * confirm first), an empty state, and an add button that reloads the list when a card was added.
 */
public class BankManagerActivity extends BaseActivity implements BankContract.View2, View.OnClickListener {
    /**
     * The request code BankAddActivity.start uses.
     */
    private static final int REQUEST_ADD_BANK = 10;

    @Inject
    BankPresenter presenter;
    private LinearLayout mLlBankCards;
    private TextView mTvBankEmpty;
    private DialogHelper dialog;
    private final List<BankBean> banks = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_manager;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mLlBankCards = (LinearLayout) findViewById(R.id.ll_bank_cards);
        mTvBankEmpty = (TextView) findViewById(R.id.tv_bank_empty);
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        findViewById(R.id.bt_bank_add).setOnClickListener(this);
        dialog = new DialogHelper(this);
        DaggerBankComponent.builder()
                .appComponent(getAppComponent())
                .bankModule(new BankModule(this))
                .build()
                .inject(this);
        presenter.loadBankList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.bt_bank_add:
                BankAddActivity.start(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_BANK && resultCode == RESULT_OK) {
            presenter.loadBankList();
        }
    }

    private void showCards() {
        mLlBankCards.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < banks.size(); i++) {
            BankBean bank = banks.get(i);
            View item = inflater.inflate(R.layout.layout_bank_card_item, mLlBankCards, false);
            ((ImageView) item.findViewById(R.id.iv_bank_icon))
                    .setImageResource(BankIconUtils.getBankIconRes(bank.getBankName()));
            ((TextView) item.findViewById(R.id.tv_bank_name)).setText(bank.getBankName());
            ((TextView) item.findViewById(R.id.tv_bank_card_tail))
                    .setText(getString(R.string.bank_manager_card_tail, lastFour(bank.getCardNo())));
            final int position = i;
            item.findViewById(R.id.bt_bank_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete(position);
                }
            });
            mLlBankCards.addView(item);
        }
        mTvBankEmpty.setVisibility(banks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static String lastFour(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
    }

    private void confirmDelete(final int position) {
        final BankBean bank = banks.get(position);
        dialog.showConfirmCancelDialog(getString(R.string.bank_manager_delete_title),
                getString(R.string.bank_manager_delete_message, lastFour(bank.getCardNo())),
                getString(R.string.bank_manager_confirm), getString(R.string.bank_manager_cancel), true,
                new DialogHelper.ConfirmCancelListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismissDialog();
                        presenter.deleteBankCard(position, bank.getBindCardId());
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismissDialog();
                    }
                });
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return bindUntilActivityEvent(event);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showBankList(List<BankBean> list) {
        banks.clear();
        banks.addAll(list);
        showCards();
    }

    @Override
    public void showNoCards() {
        banks.clear();
        showCards();
    }

    @Override
    public void showDeleteResult(int position, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(getApplicationContext(), message);
        }
        if (position >= 0 && position < banks.size()) {
            banks.remove(position);
            showCards();
        }
    }

    @Override
    public void showMessage(String message, boolean finish) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(getApplicationContext(), message);
        }
        if (finish) {
            finish();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
        super.onDestroy();
    }
}
