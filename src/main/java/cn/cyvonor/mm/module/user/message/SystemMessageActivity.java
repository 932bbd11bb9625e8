/*
 * Screen that lists system messages with pull-to-refresh, a read mark on tap and a confirmed
 * delete. initView binds the views, injects the presenter with this activity as its view, styles
 * the list and starts the first load. The presenter answers through the RepayView callbacks:
 * showMessages fills or refreshes the adapter, showEmpty swaps in the empty view, and
 * removeMessage drops a row. Item taps and deletes arrive from the adapter as onItemClick and
 * onDelete and go to the presenter with the message id and position.
 */
package cn.cyvonor.mm.module.user.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.user.message.bean.SystemMessage;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ScreenUtil;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.widget.ColorDividerDecoration;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.tubb.smrv.SwipeMenuRecyclerView;

import java.util.List;

import javax.inject.Inject;

/**
 * 系统消息Activity
 */
public class SystemMessageActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, SystemMessageAdapter.OnItemActionListener,
        SystemMessageContract.RepayView {

    @BindView(R.id.iv_title_left)
    AppCompatImageButton mIvTitleLeft;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Set by the component's inject call in initView. It is null before that, so loadData must not
     * run earlier.
     */
    @Inject
    SystemMessagePresenter presenter;
    private DialogHelper dialogHelper;
    private SystemMessageAdapter adapter;
    private int dividerSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        ButterKnife.bind(this);
        // Injection runs after ButterKnife.bind and before loadData, which calls the presenter;
        // moving it later would make the first load hit a null field.
        DaggerSystemMessageComponent.builder()
                .appComponent(getAppComponent())
                .module(new SystemMessageModule(this))
                .build()
                .inject(this);
        mTvTitleName.setText("系统消息");
        // 设定下拉刷新动画的颜色
        mSwipeRefresh.setColorSchemeColors(Color.parseColor("#fa753b"));
        // 为SwipeRefreshLayout设置监听事件
        mSwipeRefresh.setOnRefreshListener(this);
        // The spinner shows from the start, so the first load looks like a pull-to-refresh.
        // showMessages, showEmpty or loadData without network turns it off.
        mSwipeRefresh.setRefreshing(true);
        //消息列表分割线
        dividerSize = ScreenUtil.dp2px(getApplicationContext(), 20);
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getApplicationContext(),LinearLayoutManager.VERTICAL,dividerSize,getResources().getColor(R.color.list_line_color)));

        dialogHelper = new DialogHelper(SystemMessageActivity.this);
        loadData();
    }

    private void loadData() {
        // When there is no network, no request is made, the spinner stops and a toast is shown.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            mSwipeRefresh.setRefreshing(false);
            ToastUtils.showToast(getApplicationContext(), "无网络");
        } else {
            // The string "0" is passed to loadMessages on every load, whether it comes from
            // initView or from a refresh.
            presenter.loadMessages("0");
        }
    }

    @Override
    public void showMessages(List<SystemMessage> messages) {
        //刷新
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                }
            }, 500);
        }
        mSwipeRefresh.setVisibility(View.VISIBLE);
        mLlEmptyView.setVisibility(View.GONE);
        // The first result creates the layout manager and adapter and registers this activity as
        // the adapter's listener. Later results only hand the new list to the existing adapter
        // through setMessages.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new SystemMessageAdapter(SystemMessageActivity.this, messages);
            adapter.setListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setMessages(messages);
        }

    }

    @Override
    public void openMessageDetail(int position) {
        if (adapter != null) {
            adapter.markAsRead(position);
            SystemMessage message = adapter.getMessages().get(position);
            SystemMessageDetailActivity.start(SystemMessageActivity.this, message.getSendTime(), message.getContent(), message.getTitle());
        }
    }

    @Override
    public void showMessage(String msg, boolean success) {

    }

    @Override
    public void removeMessage(int position) {
        if (adapter != null) {
            adapter.removeItem(position);
        }
    }

    @Override
    public void hideLoading() {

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
        mSwipeRefresh.setVisibility(View.GONE);
        mLlEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent) {
        return bindUntilActivityEvent(activityEvent);
    }

    @Override
    public Context getContext() {
        return SystemMessageActivity.this;
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked() {
        finish();
    }

    //下拉刷新回调
    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onItemClick(final int position, final int messageId) {
        // The presenter receives the message id first, then the position.
        presenter.markAsRead(messageId, position);
    }

    @Override
    public void onDelete(final int position, final int messageId) {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(SystemMessageActivity.this);
        }
        dialogHelper.showConfirmCancelDialog("提示", "确认删除该通知", "确定",
                "取消", false, new DialogHelper.ConfirmCancelListener(){

                    @Override
                    public void onConfirm() {
                        // The dialog is dismissed before the delete call. The presenter receives
                        // the message id first, then the position.
                        dialogHelper.dismissDialog();
                        presenter.deleteMessage(messageId, position);
                    }

                    @Override
                    public void onCancel() {
                        dialogHelper.dismissDialog();
                    }

                });


    }
}
