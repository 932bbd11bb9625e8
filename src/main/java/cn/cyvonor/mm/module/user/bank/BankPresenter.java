/*
 * Drives the bank-card list screen. It fetches the user's bound cards and deletes a card through
 * LoanApi, then passes the results back to the View2 it was built with. The constructor injects
 * api immediately, so both request methods can be called as soon as the presenter exists. Each
 * request runs on the schedulers from RxSchedulers and is tied to the view's lifecycle, so the
 * subscription ends at the chosen activity event.
 */
package cn.cyvonor.mm.module.user.bank;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.user.bank.bean.BankBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import javax.inject.Inject;

public class BankPresenter implements BankContract.Presenter {
    private Context context;
    private BankContract.View2 view;
    @Inject
    LoanApi api;
    public BankPresenter(Context context,BankContract.View2 view) {
        this.context = context;
        this.view = view;
        // The application context is cast, so the app's Application must be a NewLoanApplication;
        // the component built here is used only to fill api.
        AppComponent appComponent = ((NewLoanApplication) context.getApplicationContext()).getAppComponent();
        AppComponentImpl.builder()
                .appComponent(appComponent)
                .build().inject(this);

    }

    @Override
    public void loadBankList() {
        // This subscription lasts until DESTROY, so the list result can still reach the view while
        // the activity is stopped.
        api.getBindCardList()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean<List<BankBean>>>(
                        view.getContext(),"正在查询中",false, true) {
                    @Override
                    public void onSuccess(ResultBean<List<BankBean>> bean) {
                        List<BankBean> data = bean.getData();
                        // A null list and an empty list both count as no cards, and so does any
                        // request failure below.
                        if(data!=null && data.size()>0){
                            view.showBankList(data);
                        }else {
                            view.showNoCards();
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        view.showNoCards();
                    }
                });
    }

    @Override
    public void deleteBankCard(final int position,long id) {
        api.deleteBindCard(id)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(
                        view.getContext(),"正在删除中...",false, true) {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        // The caller's position is echoed back so the view knows which row was
                        // deleted.
                        view.showDeleteResult(position,"删除成功");
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // Position -1 marks failure; the message comes from the exception and may
                        // be null.
                        view.showDeleteResult(-1,e.getMessage());
                    }
                });
    }

}
