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

    void loadContactInfo();

    void requestPhotoAuth();

    void requestFaceAuth();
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
     * photo is a JSON string from which the activity reads youdunAuther and loanRecordId.
     */
    void routeAfterAuth(String photo);

    /**
     * The activity treats true as a request for face auth and false as a reload.
     */
    void setLoadingState(boolean isLoading);

    void onSesameAuthResult(boolean authResult);
  }
}
