/*
 * Shows the user's bills in a pull-to-refresh list. initView binds views, injects a BillPresenter
 * through DaggerBillComponent with this activity as the view, starts the spinner and requests
 * bills. The presenter answers through showBills or showEmpty, which swap between the list and the
 * empty view. Pull-to-refresh repeats the same request through onRefresh.
 */
package cn.cyvonor.mm.module.user.bill;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.user.bill.bean.BillBean;
import cn.cyvonor.mm.util.NetworkUtils;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import javax.inject.Inject;

public class MyBillsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BillContract.View2 {

    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @Inject
    BillPresenter presenter;
    @BindView(R.id.iv_new_message_status)
    ImageView mIvNewMessageStatus;
    @BindView(R.id.iv_title_left)
    AppCompatImageButton mIvTitleLeft;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.iv_title_right)
    AppCompatImageButton mIvTitleRight;
    private MyBillsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.my_bills_activity;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Views are bound before injection and before loadBills, because the refresh calls below
        // use mSwipeRefresh.
        ButterKnife.bind(this);
        DaggerBillComponent.builder()
                .appComponent(getAppComponent())
                .module(new BillModule(this))
                .build()
                .inject(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(Color.parseColor("#fa753b"));
        mIvTitleRight.setVisibility(View.GONE);
        mTvTitleName.setText("我的账单");
        // The spinner is switched on by hand here because setRefreshing(true) does not call
        // onRefresh; loadBills is what actually starts the request.
        mSwipeRefresh.setRefreshing(true);
        loadBills();//读取数据
    }


    /**
     * Without a network connection it only stops the spinner: no request is made, and whatever
     * list or empty view is showing stays as it is.
     */
    private void loadBills() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            presenter.loadBills();
        } else {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showBills(List<BillBean> bills) {

        // The spinner is stopped 500 ms later rather than at once, and only if it is running.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                }
            }, 500);
        }
        mLlEmptyView.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);

        // The first result creates the layout manager and the adapter; later results hand the new
        // list to the existing adapter through setBills.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new MyBillsAdapter(this, bills);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setBills(bills);
        }
    }


    @Override
    public void showEmpty() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                }
            }, 500);
        }
        // The empty view and the list exclude each other. This hides the whole SwipeRefreshLayout,
        // so pull-to-refresh cannot be used while the empty view shows.
        mLlEmptyView.setVisibility(View.VISIBLE);
        mSwipeRefresh.setVisibility(View.GONE);
    }

    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // Passes the given event straight to bindUntilActivityEvent.
        return bindUntilActivityEvent(event);
    }

    /**
     * Returns the activity itself as the Context the presenter works with.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMessage(String message, boolean b) {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onRefresh() {
        loadBills();
    }
}
