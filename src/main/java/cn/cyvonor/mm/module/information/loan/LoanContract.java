/*
 * Pairs the loan page's view callbacks with the presenter requests that feed them. Each presenter
 * query ends by calling one view show method. The view also supplies a Context and a lifecycle
 * transformer, so requests stop along with the activity.
 */
package cn.cyvonor.mm.module.information.loan;

import android.content.Context;

import cn.cyvonor.mm.entity.RateBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 借款页面contract，统一管理view和presenter及其接口
 */

public interface LoanContract {

    /**
     * 对应借款页面view要做的事情
     */
    interface LoanView extends BaseView {

        /**
         * Receives the loan purpose config fetched by queryLoanPurposes. It is never called with null.
         */
        void showUseOptions(JsonObject json);

        /**
         * Receives the auth check's data as JSON text, or an empty string when the check fails.
         */
        void showAuthResult(String authResult);

        void showServiceFee(RateBean rateBean);

        Context getContext();

        /**
         * Receives the product config after the presenter's Gson has turned it back into JSON
         * text.
         */
        void showProduct(String productJson);

        void showSubmitResult(ResultBean result);

        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);

    }

    /**
     * 对应借款页面presenter要做的事情
     */
    interface LoanPresenter extends BasePresenter {
        void checkAuth();

        void queryLoanPurposes();

        void queryProduct(String productId);

        void queryServiceFee(String term, String amount, String productId);

        /**
         * The loan purpose is its int key.
         */
        void submitLoan(String term, String amount, int loanPurpose);

    }
}
