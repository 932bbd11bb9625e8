/*
 * Pairs the re-loan screen's presenter calls with the view callbacks that receive their results:
 * queryFee feeds showFee, applyLoan feeds showApplyResult, loadTipList feeds showTipList and
 * queryProduct feeds showProduct.
 */
package cn.cyvonor.mm.module.home.reloan;

import android.content.Context;

import cn.cyvonor.mm.entity.RateBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

public interface ReLoanContract {
    interface Presenter extends BasePresenter {
        /**
         * 查询费率
         */
        void queryFee(String deadline, String money, String productCode);

        /**
         * 申请借款
         */
        void applyLoan(final String deadline, final String money);

        /**
         * 加载首页配置信息
         */
        void loadTipList();

        /**
         * 查询产品配置信息
         */
        void queryProduct(String productCode);
    }

    /**
     * View2 must also supply a Context and a lifecycle transformer, which the presenter uses for
     * its subscribers and to end each request stream at the fragment's stop event.
     */
    interface View2 extends BaseView {
        Context getContext();

        /**
         * 绑定fragment生命周期
         */
        <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event);

        /**
         * 显示费率
         */
        void showFee(RateBean fee);

        /**
         * 显示申请结果
         */
        void showApplyResult(ResultBean resultBean);

        /**
         * 显示首页配置信息
         */
        void showTipList(com.google.gson.JsonArray jsonElement);

        /**
         * 显示产品配置信息
         */
        void showProduct(String config);
    }
}
