/*
 * Loads loan records through LoanApi.queryLoans and routes the outcome to the bill view. The
 * constructor injects apiService through a component built on the application's AppComponent, so
 * loadBills works only once construction has finished. The request is scheduled by RxSchedulers
 * and tied to the activity lifecycle, then handed to an ApiSubscriber whose callbacks end in
 * showBills or showEmpty.
 */
package cn.cyvonor.mm.module.user.bill;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.user.bill.bean.BillBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import javax.inject.Inject;

public class BillPresenter implements BillContract.Presenter {
    @Inject
    LoanApi apiService;
    private Context context;
    private BillContract.View2 view;

    public BillPresenter(Context context, BillContract.View2 view) {
        this.context = context;
        this.view = view;
        // The cast requires the application object to be a NewLoanApplication; any other
        // Application class throws ClassCastException here, before apiService is set.
        NewLoanApplication application = (NewLoanApplication) context.getApplicationContext();
        AppComponent appComponent = application.getAppComponent();
        AppComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);

    }

    @Override
    public void loadBills() {
        apiService.queryLoans()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.<ResultBean<List<BillBean>>>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<List<BillBean>>>(
                        view.getContext(), "正在加载", false, false) {
                    @Override
                    public void onSuccess(ResultBean<List<BillBean>> t) {
                        List<BillBean> bills = t.getData();
                        // A null or empty list never calls showBills, so the adapter keeps its
                        // previous rows. Empty and failed loads both end in showEmpty.
                        if (bills != null && bills.size() > 0)
                            view.showBills(t.getData());
                        else
                            view.showEmpty();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showEmpty();
                    }
                });
    }
}
