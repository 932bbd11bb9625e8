/*
 * Pairs the help-center presenter and view: the presenter starts two loads, and the view receives
 * each result through a setter and supplies the lifecycle transformer that bounds those requests
 * to an activity event.
 */
package cn.cyvonor.mm.module.user.help;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public interface HelpCenterContract {

    interface Presenter extends BasePresenter {

        void  loadAuditTime();
        void  loadServicePhone();
    }

    interface View extends BaseView {
        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);

        void setServicePhone( String servicePhone);

        Context  getContext();
        void  setAuditTime(String auditTime);
    }

}
