/*
 * Pairs the repay screen's view and presenter. The presenter loads account info, the tip list, and
 * the refund, pay-choice and delay switches, and reports each result through the matching View2
 * show method. bindUntilEvent lets the presenter tie each request to the view's fragment
 * lifecycle.
 */
package cn.cyvonor.mm.module.home.repay;

import android.content.Context;

import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.google.gson.JsonArray;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

public interface RepayContract {

  interface View2 extends BaseView {

    Context getContext();

    void showTipList(JsonArray data);

    void showRepaySuccess(String message);

    <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event);

    void showRefundMessage(String message, boolean isRefund);

    void showPayChoice(boolean flag);

    void showAccountInfo(AccountInfo accountInfo);

    void showDelay(boolean flag);
  }

  interface Presenter extends BasePresenter {

    void deprecatedHook();

    void loadTipList();

    void loadAccountInfo();

    /**
     * 判断提前还款 是否可用
     */
    void checkRefund();

    void checkPayChoice();

    void checkDelay();

  }

}
