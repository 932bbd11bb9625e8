/*
 * Coupon screen activity that serves as the contract's View2. It supplies its layout, binds its
 * views with ButterKnife in initView, sets the title and starts in the empty state. showList and
 * showEmpty swap visibility between the swipe-refresh container and the empty view. The back
 * button finishes the activity, and bindUntilEvent forwards to the base class's lifecycle binding.
 */
package cn.cyvonor.mm.module.user.coupon;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.base.BaseActivity;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public class MyCouponActivity extends BaseActivity implements CouponContract.View2{

    @BindView(R.id.iv_title_left)
    AppCompatImageButton mIvTitleLeft;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binding must run before initTitle, because initTitle and showEmpty use the bound fields
        // and would find them null before this call.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        mTvTitleName.setText("我的卡券");
        // Starts with the empty view shown
        showEmpty();
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Shows the list and hides the empty view. This is the inverse of showEmpty.
     */
    @Override
    public void showList() {
        mSwipeRefresh.setVisibility(View.VISIBLE);
        mLlEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space and the visible one
        // can fill it.
        mSwipeRefresh.setVisibility(View.GONE);
        mLlEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * showMessage and hideLoading are left empty, so a presenter's message and hide-loading calls
     * have no visible effect on this screen.
     */
    @Override
    public void showMessage(String message, boolean show_time) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Delegates to bindUntilActivityEvent so the contract's generic method resolves to the base class
     * implementation.
     */
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return this.bindUntilActivityEvent(event);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, so callers get an Activity context tied to this screen's
        // lifecycle.
        return this;
    }
}
