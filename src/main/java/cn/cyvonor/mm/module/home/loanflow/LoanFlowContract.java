/*
 * Pairs the screen's view and presenter interfaces. The presenter's requestFlow ends in a call to
 * the view's showResult. The view also supplies the application, a Context and a lifecycle
 * transformer that bounds the request.
 */
package cn.cyvonor.mm.module.home.loanflow;

import android.content.Context;

import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public interface LoanFlowContract {

    interface View2 extends BaseView {
        /**
         * Receives both parsed responses and results built from API errors.
         */
        void showResult(ResultBean result);

        NewLoanApplication getApp();

        Context getContext();

        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);
    }

    interface Presenter extends BasePresenter {
        void requestFlow();
    }

}
