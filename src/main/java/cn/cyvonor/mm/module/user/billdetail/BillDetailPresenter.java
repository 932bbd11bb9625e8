/*
 * Loads one bill's refund details from LoanApi and passes the result to the view. The constructor
 * injects apiService through a component built from the application's AppComponent, so
 * loadBillDetail only works after construction. The request runs with the shared schedulers, is
 * tied to the view's lifecycle and is handled by an ApiSubscriber that shows a loading text. A
 * non-null result goes to showBillDetail, and a failure shows its message as a toast.
 */
package cn.cyvonor.mm.module.user.billdetail;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.user.billdetail.bean.BillDetailBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.ToastUtils;

import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

public class BillDetailPresenter implements BillDetailContract.Presenter {
    private BillDetailContract.View2 view;
    private Context context;

    @Inject
    LoanApi apiService;

    public BillDetailPresenter(BillDetailContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        // The application context must be a NewLoanApplication; any other Application class causes
        // a ClassCastException here, before apiService is set.
        AppComponent appComponent = ((NewLoanApplication) context.getApplicationContext()).getAppComponent();
        AppComponentImpl.builder().appComponent(appComponent).build().inject(this);
    }


    @Override
    public void loadBillDetail(String billId) {
        apiService.queryRefundDetail(billId)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean<BillDetailBean>>(view.getContext(), "正在加载", false, true) {
                    @Override
                    public void onSuccess(ResultBean<BillDetailBean> billDetailResultBean) {
                        BillDetailBean billDetailBean = billDetailResultBean.getData();
                        // A response whose data is null is silently ignored, and the view keeps
                        // whatever it was showing.
                        if (billDetailBean != null) {
                            BillDetailPresenter.this.view.showBillDetail(billDetailBean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(BillDetailPresenter.this.context, e.getMessage());
                    }
                });
    }
}
