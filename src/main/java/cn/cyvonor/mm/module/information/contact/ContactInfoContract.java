package cn.cyvonor.mm.module.information.contact;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.information.contact.bean.ContactInfo;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public interface ContactInfoContract {
  interface ContactInfoPresenter extends BasePresenter {
    void saveContactInfo(ContactInfo contactInfo);

    void startYoudunAuth();

    void checkZhimaAuth();

    void queryAuthStatus();
  }

  interface ContactInfoView extends BaseView {

    Context getContext();

    /**
     * The activity reacts to this by continuing the flow or closing, depending on its sequence
     * flag.
     */
    void onInfoSaved();

    <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);

    /**
     * resultJson is a JSON string from which the activity reads youdunAuther and loanRecordId.
     */
    void routeAfterAuth(String resultJson);

    /**
     * The activity queries the auth status for true and starts the Youdun check for false.
     */
    void showZhimaAuthResult(boolean enabled);

    void onSesameAuthResult(boolean authResult);
  }
}
