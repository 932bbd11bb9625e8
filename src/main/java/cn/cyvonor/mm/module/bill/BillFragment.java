/*
 * Screen that lists the user's bills. initView builds a BillComponent, which injects a
 * BillPresenterImpl with this fragment as its view, and then immediately asks it to load. The
 * presenter calls back showBills or showEmpty, which switch between the list inside the swipe
 * layout and an empty view. ButterKnife binds the views after the superclass creates the view and
 * releases them in onDestroyView.
 */
package cn.cyvonor.mm.module.bill;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.user.bill.MyBillsAdapter;
import cn.cyvonor.mm.module.user.bill.bean.BillBean;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import javax.inject.Inject;

public class BillFragment extends BaseFragment implements BillContract.BillView {



    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Holds the binding made in onCreateView; unbinding nulls the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;


    @Inject
    BillPresenterImpl presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The component must be built and injected first, because presenter stays null until
        // inject runs.
        DaggerBillComponent.builder()
                .appComponent(getAppComponent())
                .billModule(new BillModule(this))
                .build()
                .inject(this);
        presenter.loadBills();
    }

    @Override
    public void showBills(List<BillBean> data) {
        mLlEmptyView.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);
        // Each call installs a new layout manager and adapter, replacing any list shown before.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new MyBillsAdapter(getContext(), data));
    }

    @Override
    public void showEmpty() {
        mLlEmptyView.setVisibility(View.VISIBLE);
        mSwipeRefresh.setVisibility(View.GONE);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // Delegates to the superclass helper so the presenter can end its request at the given
        // event.
        return bindUntilFragmentEvent(event);
    }

    @Override
    public void showMessage(String message, boolean finish) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound view fields are set only from this point on, once the superclass has returned
        // the view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws IllegalStateException, so this must run once per bind.
        unbinder.unbind();
    }
}
