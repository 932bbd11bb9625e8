/*
 * Presenter that fetches the user's loans through LoanApi and routes the result to the bill view.
 * Its constructor injects apiService itself, so loadBills can run as soon as construction ends.
 */
package cn.cyvonor.mm.module.bill;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.user.bill.bean.BillBean;
import cn.cyvonor.mm.network.api.LoanApi;

import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import javax.inject.Inject;

public class BillPresenterImpl implements BillContract.BillPresenter {
    private Context context;
    private BillContract.BillView view;

    @Inject
    LoanApi apiService;

    public BillPresenterImpl(Context context, BillContract.BillView view) {
        this.context = context;
        this.view = view;
        // The cast needs the application object to be a NewLoanApplication; any other type throws
        // ClassCastException.
        NewLoanApplication application = (NewLoanApplication) this.context.getApplicationContext();
        // apiService is injected here from the app-level graph, not by the component that created
        // this presenter.
        AppComponentImpl.builder().appComponent(application.getAppComponent()).build().inject(this);
    }

    @Override
    public void loadBills() {
        // Schedulers are applied first, then the transformer that ends the stream at the view's
        // STOP event, so a response that arrives after the fragment stops never reaches the view.
        apiService.queryLoans().compose(RxSchedulers.<ResultBean<List<BillBean>>>applySchedulers())
                .compose(view.<ResultBean<List<BillBean>>>bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<List<BillBean>>>(view.getContext(),"正在加载",false,true) {

                    @Override
                    public void onSuccess(ResultBean<List<BillBean>> result) {
                        List<BillBean> beans = result.getData();
                        // A null or empty list shows the empty state, the same as a failure.
                        if(beans != null && beans.size() > 0){
                            view.showBills(result.getData());
                        }else {
                            view.showEmpty();
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showEmpty();
                    }
                });
    }
}
