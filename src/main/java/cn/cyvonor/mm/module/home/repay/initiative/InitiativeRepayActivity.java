/*
 * Screen where the user confirms repaying an amount passed in the launching intent, picks a bank
 * card and submits the request. After view binding and injection, `initScreen` fills the texts,
 * wires a throttled submit button and asks the presenter for the card list and the repay status.
 * The View2 callbacks `showBankList`, `showRefundStatus` and `showMessage` then update the list,
 * the button state and the result. `mCurNoAgree` holds the chosen card's value: it is set from the
 * list's selected flag or by the adapter's `onCardSelected`, and it is what submit sends.
 */
package cn.cyvonor.mm.module.home.repay.initiative;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.event.RefreshHomeEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.user.bank.add.BankAddActivity;
import cn.cyvonor.mm.module.user.bank.bean.BankBean;
import cn.cyvonor.mm.util.JsonUtils;
import cn.cyvonor.mm.util.ScreenUtil;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.widget.InsetColorDividerDecoration;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

public class InitiativeRepayActivity extends BaseActivity implements
        InitiativeRepayAdapter.OnCardActionListener, InitiativeRepayContract.View2
{

    @Inject
    InitiativeRepayPresenter presenter;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.tv_tip_01)
    TextView mTvTip01;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    private String money;
    private InitiativeRepayAdapter adapter;
    /**
     * 跳转至该界面
     *
     * @param money 待还款的金额
     */
    public static void start(Context context, String money) {
        // The context is cast to `Activity`, so callers must pass an `Activity` or a
        // `ClassCastException` follows. Request code 20 lets the caller recognise this screen's
        // result.
        Intent intent = new Intent(context, InitiativeRepayActivity.class);
        intent.putExtra("money", money);
        ((Activity) context).startActivityForResult(intent, 20);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_initiative_repay;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Converted to pixels once, before `initScreen`, because `showBankList` uses it for the
        // divider decoration.
        dividerHeight = ScreenUtil.dpToPx(getApplicationContext(), 20.0F);
        // Injection has to come before initScreen, which calls the presenter. The null check
        // there would otherwise just skip loading.
        DaggerInitiativeRepayComponent.builder()
                .appComponent(getAppComponent())
                .module(new InitiativeRepayModule(this))
                .build()
                .inject(this);

        initScreen();

    }

    /**
     * 初始化界面并加载银行卡列表与还款状态
     */
    private void initScreen() {
        // Also runs again from `onActivityResult` after a card is added, which rereads the amount
        // and reloads the list and the status.
        Intent intent = getIntent();
        if (intent != null) {
            money = intent.getStringExtra("money");
        }

        mTvTitleName.setText("我要还款");
        mTvTip01.setText(Html.fromHtml("请确保您的<font color='#fa753b'>余额充足</font>，扣款失败将严重影响您的信用。"));

        // getContext returns this activity, used here as the Context.
        int color = ContextCompat.getColor(getContext(), R.color.theme);
        mTvAmount.setText(JsonUtils.buildSuffixSpan(color,
                money + "元", 20, 17, 1));

        // `throttleFirst` lets only the first click in each 2-second window reach `submitRepay`,
        // so a double tap sends one request.
        RxView.clicks(mBtSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>()
                {
                    @Override
                    public void call(Void aVoid) {
                        submitRepay();
                    }
                });

        if (presenter != null) {
            presenter.loadBankList();
            presenter.checkRefund();
        }

    }

    @Override
    public void showMessage(String message, boolean type) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 显示银行卡列表
     */
    @Override
    public void showBankList(List<BankBean> bankList) {
        // The selection is recomputed from the new list: it takes the card flagged selected, or
        // `""` if none is flagged, in which case submit does nothing until the user taps a card.
        mCurNoAgree = findNoAgree(bankList);
        Log.e(TAG, "mCurNoAgree :" + mCurNoAgree);
        // The adapter, decoration and layout manager are set up only for the first list. Later
        // lists just swap data, so dividers are not added a second time.
        if (adapter == null) {
            adapter = new InitiativeRepayAdapter(this, bankList, true);
            mRecyclerView.addItemDecoration(new InsetColorDividerDecoration(getApplicationContext(),
                    LinearLayoutManager.VERTICAL, dividerHeight,
                    getResources().getColor(R.color.list_line_color)));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter.setOnCardActionListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setBankList(bankList);
        }
    }

    /**
     * Returns the value of the first bean whose selected flag is 1. For example, flags [0, 1, 1]
     * give the second bean's value. A null or empty list, or no flagged bean, gives `""`.
     */
    private String findNoAgree(List<BankBean> bankList) {
        String NoAgree = "";
        if (bankList == null || bankList.size() == 0) return NoAgree;
        for (BankBean bean : bankList) {
            if (bean.getSelected() == 1) {
                NoAgree = bean.getNoAgree();
                break;
            }
        }
        return NoAgree;
    }

    /**
     * 是否可以提交还款申请
     *
     * @param message 提示消息
     * @param isLock  true=提交按钮开启
     */
    @Override
    public void showRefundStatus(String message, boolean isLock) {
        // When false, the button gets the unchecked background and stops taking clicks. When true,
        // it gets the orange selector and becomes clickable again.
        if (!isLock) {
            String packageName = getPackageName();
            // The drawable is looked up by name at runtime; an unknown name yields identifier 0,
            // and `getDrawable` then throws `Resources.NotFoundException`.
            int identifier = getResources().getIdentifier("btn_bg_unchecked", "drawable", packageName);
            mBtSubmit.setBackgroundDrawable(getResources().getDrawable(identifier));
            mBtSubmit.setClickable(false);
        } else {
            String packageName = getPackageName();
            int identifier = getResources().getIdentifier("bg_bt_login_orange_selector", "drawable", packageName);
            mBtSubmit.setBackgroundDrawable(getResources().getDrawable(identifier));
            mBtSubmit.setClickable(true);
        }
    }

    /**
     * 提交还款申请
     */
    private void submitRepay() {
        // Nothing is sent unless injection succeeded and a card value is set; an empty or null
        // `mCurNoAgree` blocks the call.
        if (presenter != null && !TextUtils.isEmpty(mCurNoAgree)) {
            presenter.submitRepay(mCurNoAgree);
        }
    }

    /**
     * 提交还款申请的结果
     */
    @Override
    public void showMessage(String message) {
        // The toast shows every message. Only the exact success text posts RefreshHomeEvent (the
        // home tab reloads the loan state) and closes the screen, 2 seconds later.
        ToastUtils.showToast(getApplicationContext(), message);
        if("主动还款申请提交成功".equals(message)){
            Observable.timer(2, TimeUnit.SECONDS).subscribe(new Action1<Long>()
            {
                @Override
                public void call(Long aLong) {
                    RxBus.getInstance().post(new RefreshHomeEvent());
                    finish();
                }
            });
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event) {
        // Gives the presenter a transformer that ends a subscription when the given activity event
        // occurs, delegating to `bindUntilEvent`.
        return bindUntilEvent(event);
    }

    @Override
    public Context getContext() {
        return InitiativeRepayActivity.this;
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        // Only the title's back arrow is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    /**
     * Empty or null means no card is chosen yet; `showBankList` and `onCardSelected` are the only
     * writers.
     */
    private String mCurNoAgree;
    private int dividerHeight;

    @Override
    public void onCardSelected(int position, long bindCardId, String noAgree) {
        // The adapter passes the value returned by `selectItem`, which is `""` when the tapped
        // position lies past the card list.
        mCurNoAgree = noAgree;
        Log.e(TAG, "mCurNoAgree :" + mCurNoAgree);
    }

    @Override
    public void onAddCardClick(int position) {
        // The result comes back through `onActivityResult`, which reacts only to request code 10.
        BankAddActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 with OK rebuilds the screen and reloads the cards; with CANCELED this
        // screen closes as well. Other codes and results are ignored.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            initScreen();
        } else if (requestCode == 10 && resultCode == RESULT_CANCELED) {
            finish();
        }

    }

}
